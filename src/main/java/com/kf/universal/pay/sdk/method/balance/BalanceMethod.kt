/*
 * Balance payment method: it reports fixed type and code values, accepts every parameter and
 * extra, and finishes as soon as prepay completes.
 */
package com.kf.universal.pay.sdk.method.balance

import android.content.Context
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

// 余额支付方式
class BalanceMethod(context: Context) : PayMethod(context) {
    override fun getPayType(): Int {
        return 0
    }

    override fun getPayCode(): Int {
        return 126
    }

    override fun <T> canHandleParam(payParam: T): Boolean {
        return true
    }

    override fun <T> canHandleExtra(payParam: T): Boolean {
        return true
    }

    /**
     * No further payment step follows prepay. If mCallBack is null, nothing is notified.
     */
    override fun onPrepayComplete(payParam: PrepayInfo?) {
        // 预支付完成后直接回调完成
        mCallBack?.onComplete()
    }
}
