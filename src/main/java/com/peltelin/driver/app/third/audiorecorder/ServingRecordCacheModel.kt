/*
 * Pairs an order with its post-trip recording extension in ms; updateRecordInfo copies the new
 * RecordInfo into the held order.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.peltelin.driver.order_serving.serving.model.NOrderInfo

/**
 * A recording order: the order and how long recording goes on for it after its trip, in ms.
 */
class ServingRecordCacheModel(val orderInfo: NOrderInfo, var prolongedDuration: Long) {

    fun initProlongedDuration(duration: Long) {
        prolongedDuration = duration
    }

    /** Takes the order's new record flag; true when it changed. */
    fun updateRecordInfo(order: NOrderInfo): Boolean {
        // The null-safe comparison makes null to null count as unchanged and null to any
        // RecordInfo count as changed.
        val changed = order.mRecordInfo?.flag != orderInfo.mRecordInfo?.flag
        orderInfo.mRecordInfo = order.mRecordInfo
        return changed
    }
}
