/*
 * Wraps a native VDR engine as a location plugin and fans its output out to four groups of
 * registered callbacks. start() posts work to the dispatcher from vdrThreadDispatcher(): it reads
 * config, initializes and starts the native side, passes on a saved ephemeris path and registers a
 * native listener. Each location that listener receives goes through locationOutPutStrategy, which
 * drops bad fixes and then notifies location, slope, low-confidence and GNSS-calibration callbacks
 * in that order. isRunning is changed on the caller's thread right after posting, so it tracks the
 * requested state rather than the finished native state.
 */
package com.didi.flp.v3

import androidx.annotation.Keep
import app.location2.ConfigKeys
import com.didi.flp.utils.ApolloProxy
import dump.LocationDumper
import com.didi.flp.v3.jni.JniUtils
import com.didi.flp.v3.jni.NativeUtils
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraGNSSCalInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin
import com.didichuxing.bigdata.dp.locsdk.common.ext.isNaNError
import com.didichuxing.bigdata.dp.locsdk.common.ext.locCorrect
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import spi.ServiceProvider
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

@ServiceProvider(
    value = [DLocationPlugin::class],
    alias = "alias_didi_vdr"
)
@Keep
class VDRLocationPlugin : DLocationPlugin {

    /**
     * Copy-on-write sets ignore duplicate registrations and iterate over a snapshot, so callbacks
     * can be added or removed during dispatch without an error.
     */
    private val mDLocationListenerList by lazy { CopyOnWriteArraySet<DLocationListener>() }

    /**
     * 坡道信息回调列表
     */
    private val mSlopeStatusCallBackList by lazy { CopyOnWriteArraySet<SlopeStatusCallBack>() }

    /**
     * 低置信度信息回调列表
     */
    private val mLowConfidenceStatusCallBackList by lazy { CopyOnWriteArraySet<LowConfidenceStatusCallBack>() }

    /**
     * Gnss间说信息回调列表
     */
    private val mGnssCalResultCallBackCallBackList by lazy { CopyOnWriteArraySet<GnssCalResultCallBack>() }

    val isRunning by lazy { AtomicBoolean(false) }

    /**
     * A null location passes both checks, because the safe calls yield null rather than true or
     * false. It then reaches no callback: location and GNSS callbacks are skipped, and the when
     * blocks match no branch.
     */
    private fun locationOutPutStrategy(location: DLocation?) {
        if (location?.isNaNError() == true) {
            LogHelper.logger.info("[ESKF] --> DLocation isNaNError")
            LocationDumper.dump("Nan", location)
            return
        }
        if (location?.locCorrect() == false) {
            LogHelper.logger.info("[ESKF] --> DLocation locCorrect")
            LocationDumper.dump("Correct", location)
            return
        }
        // return@forEach acts like continue and skips only the current listener; for a null
        // location every listener is skipped.
        mDLocationListenerList.forEach { it.onLocationChanged(location ?: return@forEach) }

        mSlopeStatusCallBackList.forEach {
            // Only slopeStatus 0 or 1 produces a callback; any other value, or a missing extra, is
            // ignored. The status is reported on every fix, not only when it changes.
            when (location?.getDLocationExtra(DLocationExtraVDRInfo::class.java)?.slopeStatus) {
                0 -> it.onSlopeStatusChanged(SlopeStatusEnum.TUNNEL_OUT)
                1 -> it.onSlopeStatusChanged(SlopeStatusEnum.TUNNEL_IN)
            }
        }

        mLowConfidenceStatusCallBackList.forEach {
            when (location?.getDLocationExtra(DLocationExtraVDRInfo::class.java)?.lowConfidenceStatus) {
                // The enum order differs from the code mapping: 0 maps to HIGH and 1 maps to LOW.
                0 -> it.onLowConfidenceStatusChanged(LowConfidenceStatusEnum.HIGH)
                1 -> it.onLowConfidenceStatusChanged(LowConfidenceStatusEnum.LOW)
            }
        }

        mGnssCalResultCallBackCallBackList.forEach {
            // The extra is looked up by class name, and the safe cast turns a value of the wrong
            // type into null, which skips the callback.
            val dLocationExtra: DLocationExtraGNSSCalInfo? =
                location?.dLocationExtraMap?.get(DLocationExtraGNSSCalInfo::class.java.name) as? DLocationExtraGNSSCalInfo

            it.onGnssCalResult(dLocationExtra ?: return@forEach)
        }
    }


    override fun destroy() {
        super.destroy()
        // The native VDR is told to stop before the flag is cleared.
        stop()
        isRunning.set(false)
    }

    /**
     * stop() clears isRunning synchronously, so the following start() is not short-circuited. The
     * stop work is posted before the new initialization.
     */
    override fun reStart() {
        stop()
        start()
    }

    override fun removeLocationListener(locationListener: DLocationListener) {
        super.removeLocationListener(locationListener)
        mDLocationListenerList.remove(locationListener)
    }

    override fun setLocationListener(locationListener: DLocationListener) {
        super.setLocationListener(locationListener)
        mDLocationListenerList.add(locationListener)
    }

    /**
     * 设置坡道状态变化的回调
     */
    fun setSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.add(slopeStatusCallBack)
    }

    /**
     * 移除坡道状态变化的回调
     */
    fun removeSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.remove(slopeStatusCallBack)
    }

    /**
     * 设置低置信度状态变化的回调mLowConfidenceStatusCallBack
     */
    fun setLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.add(lowConfidenceStatusCallBack)
    }

    /**
     * 移除低置信度变化的回调mLowConfidenceStatusCallBack
     */
    fun removeLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.remove(lowConfidenceStatusCallBack)
    }

    /**
     * 设置GnssCal结果回调
     */
    fun setGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackCallBackList.add(gnssCalResultCallBack)
    }

    /**
     * 移除GnssCal结果回调
     */
    fun removeGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackCallBackList.remove(gnssCalResultCallBack)
    }

    override fun start() {
        // Repeated calls while running return here, so the native side is not initialized twice.
        if (isRunning.get()) return
        // VDR 初始化初始化
        vdrThreadDispatcher().post {
            // Config is read inside the posted task on every start, so changed values take effect
            // on the next start or reStart.
            val isUseGnss = ApolloProxy.getInstance().config.isUseGnss
            val fusionVersion = ApolloProxy.getInstance().config.fusionVersion
            val is84 = ApolloProxy.getInstance().config.is84
            LogHelper.logger
                .info("ESKF start isMinSystem=${ConfigKeys.debugEnabled}, IS_DEBUG=false, isUseGnss=$isUseGnss, fusionVersion=$fusionVersion, is84=$is84")
            JniUtils.initWrapper(
                -2,
                false,
                ConfigKeys.debugEnabled,
                isUseGnss,
                fusionVersion,
                is84
            )
            JniUtils.startVDR()
            // The ephemeris path is forwarded only when it is non-empty, and only after startVDR.
            if (Utils.sLastSuccessEphemerisFilePath.isNotEmpty()) {
                JniUtils.setEphFilePath(Utils.sLastSuccessEphemerisFilePath)
            }
            // The listener is registered again on every start and routes each native location
            // through locationOutPutStrategy.
            NativeUtils.setFuseLocNativeListener(object : NativeUtils.FuseLocListener4Native {
                override fun onFuseLocChanged(location: DLocation?) {
                    locationOutPutStrategy(location)
                }

            })
        }
        // This is set before the posted task runs, so a stop() called right away is not ignored.
        isRunning.set(true)
    }

    override fun stop() {
        // Calling stop() while not running does nothing and posts no native call.
        if (!isRunning.get()) return
        vdrThreadDispatcher().post {
            LogHelper.logger.info("ESKF stop")
            JniUtils.stopVDR()
        }
        isRunning.set(false)
    }

    companion object {
        /**
         * One shared instance is created eagerly in the companion; callbacks registered on it only
         * receive locations handled by this object.
         */
        private val vdrLocationPlugin = VDRLocationPlugin()
        fun getInstance(): VDRLocationPlugin {
            return vdrLocationPlugin
        }
    }

    /**
     * VDR 定位回调服务
     */
    interface SlopeStatusCallBack {
        fun onSlopeStatusChanged(slopeStatus: SlopeStatusEnum)
    }

    /**
     * 隧道坡道信息状态
     */
    enum class SlopeStatusEnum {
        TUNNEL_OUT,
        TUNNEL_IN
    }

    /**
     * VDR 定位低置信度信息
     */
    interface LowConfidenceStatusCallBack {
        fun onLowConfidenceStatusChanged(lowConfidenceStatusEnum: LowConfidenceStatusEnum)
    }

    /**
     * VDR 定位低置信度信息状态
     */
    enum class LowConfidenceStatusEnum {
        LOW,
        HIGH
    }

    /**
     * GnssCal回调
     */

    interface GnssCalResultCallBack {
        /**
         * It is called only with a non-null extra of the expected type.
         */
        fun onGnssCalResult(dLocationExtraGNSSCalInfo: DLocationExtraGNSSCalInfo)
    }
}
