/*
 * A static facade for the networking layer. Log calls go to a lazily created AppLogger instance,
 * and config lookups go to the FeatureManager singleton. App details (key, context, process names,
 * debug flag and tips) come from the init callback held by NetRequestManager. When no callback is
 * registered, each callback-backed method returns null, isDebuggable returns false, and showTips
 * does nothing.
 */
package com.didi.sdk.foundation.net

import android.content.Context
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.Feature
import com.didi.sdk.business.api.FeatureManager
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class NetSpiDepsApi{
    companion object{
        /**
         * Created on the first logging call, so AppLogger.l() is not invoked until then.
         */
        private val logger by lazy { AppLogger.l() }

        private val quavaRa by lazy { FeatureManager.getInstance() }

        /**
         * JvmOverloads gives Java callers a one-argument form that passes a null throwable.
         */
        @JvmStatic
        @JvmOverloads fun logInfo(msg:String?,throwable:Throwable? = null){
            logger.i(msg,throwable)
        }

        @JvmStatic
        fun getConfigValue(name:String):Feature.FeatureHandle?{
            return quavaRa.getFeature(name)
        }

        @JvmStatic
        @JvmOverloads fun logDebug(msg: String?, throwable: Throwable? = null) {
            logger.d(msg,throwable)
        }

        /**
         * Trace messages share the debug level and never carry a throwable.
         */
        @JvmStatic
        fun logTrace(msg: String?) {
            logger.d(msg, null)
        }

        @JvmStatic
        @JvmOverloads fun logError(msg: String?, throwable: Throwable? = null) {
            logger.e(msg,throwable)
        }

        @JvmStatic
        @JvmOverloads fun logWarning(msg: String?, throwable: Throwable? = null) {
            logger.w(msg,throwable)
        }

        @JvmStatic
        fun getAppKey():String?{
            return NetRequestManager.getInstance().getInitCallBack()?.getAppKey()
        }

        @JvmStatic
        fun getAppContext():Context?{
            return NetRequestManager.getInstance().getInitCallBack()?.getAppContext()
        }

        @JvmStatic
        fun showTips(tipsMsg:String?){
            NetRequestManager.getInstance().getInitCallBack()?.showTips(tipsMsg)
        }

        @JvmStatic
        fun getProcessNames():List<String>?{
            return NetRequestManager.getInstance().getInitCallBack()?.getProcessNames()
        }

        @JvmStatic
        fun isDebuggable():Boolean{
            return NetRequestManager.getInstance().getInitCallBack()?.isDebuggable() ?: false
        }
    }
}
