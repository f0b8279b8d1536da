/*
 * Turns each connection result code from the push SDK into one of four reactions: mark connected
 * and notify DiPushCenter, mark disconnected and notify it, log out, or pass the error to
 * PushFlavorConfig with a Callback that either reports a successful retry or logs out. isConnected
 * is written both here and in logout, and codes outside the listed sets leave it unchanged.
 */
package com.didi.sdk.foundation.push.didi.connection

import android.content.Context
import androidx.core.os.bundleOf
import com.didi.sdk.foundation.net.R
import com.didi.sdk.foundation.push.PushFlavorConfig
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tpush.IConnectionRspListener

class PushConnStateListener(val context: Context) : IConnectionRspListener {

    // Push长连接当前是否已连接
    @Volatile
    private var isConnected = false

    /**
     * 收到sdk的连接结果回调
     * 说明：
     * ret为0表示连接成功；非0时按错误码断开连接、执行登出或交由PushFlavorConfig补偿处理，其余错误码不处理
     */
    override fun onKickOffResult(retCode: Int) {
        SpiDepsApi.logD(TAG, " KickOff-PushEngine ret:$retCode")
        SpiDepsApi.logTrace(TAG, " KickOff-PushEngine ret:$retCode")
        when (retCode) {
            0 -> {
                isConnected = true
                DiPushCenter.onConnected() // 连接成功的回调函数
            }

            // This path never calls DiPushCenter.onDisconnected; logout clears isConnected and
            // closes the connection itself.
            110, -17 -> {
                // 执行用户登出 @see logout
                logout(this.context)
            }

            -9, -10, -11, -18, -19, -20, 100, 120, 140, 150, 160, 170 -> {
                isConnected = false
                DiPushCenter.onDisconnected()
            }

            -21, 130 -> {
                // 交由PushFlavorConfig补偿处理，失败则登出
                PushFlavorConfig.addPushOnKickOffError(object : Callback {
                    // isConnected is left as it was here, because only a later result of 0 sets it
                    // to true again.
                    override fun onSuccess() {
                        DiPushCenter.onKickOffRetrySuccess()
                    }

                    // The error code is ignored, so any failure from the compensation step ends in
                    // the same logout.
                    override fun onError(errorCode: Int) {
                        logout(context)
                    }
                })
            }

            else -> {
                // nothing to do.
            }
        }
    }

    // pusher token失效，做logout操作
    private fun logout(context: Context) {
        // The message records whether the app was in the foreground and in the main process at the
        // moment of logout.
        val msg =
            "logout. KickOff-pusher token expired, current Application is running foreground ? ${SpiDepsApi.isAppForeground()}, current process is main process ? ${SpiDepsApi.isMainProcess()}"
        SpiDepsApi.logI(TAG, msg)

        // The flag is cleared before the connection is closed and sign-out is requested, in that
        // order.
        isConnected = false
        // 先关闭push链接
        DiPushCenter.closeConnection()
        // 通知登出，提示票据过期
        SpiDepsApi.startSignOut(
            bundleOf(
                "login_out_text" to context.resources.getString(R.string.driver_sdk_ticket_expired),
                "logout_scene" to 3
            )
        )
    }

    companion object {
        const val TAG = "PushConnStateListener -> "
    }

    /**
     * Result channel for PushFlavorConfig's handling of codes -21 and 130, created as an anonymous
     * object in onKickOffResult.
     */
    interface Callback {
        fun onSuccess()
        fun onError(errorCode: Int)
    }
}
