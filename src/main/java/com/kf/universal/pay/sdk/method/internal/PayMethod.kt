/*
 * Base for pay methods bound to a Context. Subclasses give a type and a code, say which params and
 * extras they accept, and act on the prepay answer, which may be null. mCallBack is set from
 * outside, may be null, and hears completion; nothing here calls it.
 */
package com.kf.universal.pay.sdk.method.internal

import android.content.Context
import com.kf.universal.pay.sdk.method.model.PrepayInfo

/**
 * One pay method: its type and code, which params it takes, and what it does once prepaid.
 */
abstract class PayMethod(val context: Context) {

    /** Hears that the pay through this method is done. */
    interface CallBack {
        fun onComplete()
    }

    var mCallBack: CallBack? = null

    abstract fun getPayType(): Int

    abstract fun getPayCode(): Int

    abstract fun <T> canHandleParam(payParam: T): Boolean

    abstract fun <T> canHandleExtra(payParam: T): Boolean

    abstract fun onPrepayComplete(payParam: PrepayInfo?)
}
