/*
 * Keeps the set of orders whose trip audio should be recorded, in two maps: orders currently being
 * served and orders whose recording continues for a limited extension time. Callers feed orders in
 * through init, updateExtendRecordCache and the duration setters, and each change goes through
 * startRecord. startRecord first subtracts the time counted so far from every extension and drops
 * expired entries. It then either restarts a one-second main-looper countdown toward the shortest
 * remaining extension and broadcasts, or runs onTravelEnd when both maps are empty. When the
 * countdown reaches its target it calls startRecord again, so extensions expire one after another.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.didi.sdk.foundation.core.audiorecorder.recorder.ExtendRecordControlApollo
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.model.NCheckVoiceRecordResponse
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.model.RecordInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

import java.util.concurrent.ConcurrentHashMap

import appcontext.AppContextProvider
import servingorder.ServingOrderInfo

object AudioRecordServingCacheManager {

    const val TAG = "AudioRecordServingCacheManager -> "

    /**
     * 主动开启录音
     */
    const val ACTION_RECORD_START_BY_CACHE_CHANGE = "action_record_start_by_cache_change"

    /**
     * Broadcast by onTravelEnd after the caches are moved, settled and the countdown restarted.
     */
    const val ACTION_ORDER_SERVING_ACTIVITY_FINISHED =
        "action_order_serving_activity_finished"

    /**
     * Orders being served, keyed by order id and filled by init; their durations are neither
     * counted down nor used for the countdown target until moveRecordCacheToExtendMap moves them.
     */
    private val mRecordMap = ConcurrentHashMap<String, ServingRecordCacheModel>()

    /**
     * Orders with extended recording, keyed by order id; only these entries have their
     * prolongedDuration decremented and used as the countdown target.
     */
    private var mExtendMap = ConcurrentHashMap<String, ServingRecordCacheModel>()

    /** 非拼车订单恢复延长录音时长，单位:毫秒 */
    private var prolongedDurationForNormal: Long = 0L

    /** 非拼车订单预完结时延长时长，单位:毫秒 */
    private var prolongedDurationForPreFinish: Long = 0L

    //定时器
    const val WHAT_RECORD_COUNT_DOWN = 1
    /**
     * Target of the running countdown in milliseconds; 0 means no countdown was started.
     */
    private var mCountDownTime = 0L
    /**
     * Milliseconds counted since the countdown started, grown in steps of 1000 and turned into
     * elapsed time by updateCacheDuration.
     */
    private var mTempStepTime = 0
    /**
     * Ticks on the main looper once per second; mTempStepTime counts the ms ticked, and the countdown
     * ends once it reaches mCountDownTime (ms), which is then re-read via startRecord.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                WHAT_RECORD_COUNT_DOWN -> {
                    mTempStepTime += 1000
                    // Time is counted in whole seconds, so a target of 2500 ms ends on the third
                    // tick with 3000 counted, and that whole 3000 is later subtracted.
                    if (mTempStepTime >= mCountDownTime) {
                        AudioRecorderInitHelper.log("${TAG}延长录音结束，时长 = ${mTempStepTime / 1000}秒")
                        startRecord("type_count_down_finish")
                    } else {
                        sendEmptyMessageDelayed(WHAT_RECORD_COUNT_DOWN, 1000)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * 时长录音开始后，如果中途某订单状态发生变化，则要采取重新计算时长的方式
     */
    private fun updateCacheDuration() {
        // Settles the time counted so far against every extension, so it must run before any
        // duration is read or changed; otherwise time already spent would be charged again or
        // lost.
        AudioRecorderInitHelper.log("${TAG}updateCacheDuration mTempStepTime = $mTempStepTime")
        // Stops the pending tick first, so no tick lands between the settlement and the next
        // restart.
        mHandler.removeMessages(WHAT_RECORD_COUNT_DOWN)
        if (mTempStepTime <= 0) return
        mExtendMap.values.forEach {
            if (it.prolongedDuration > 0) {
                AudioRecorderInitHelper.log("${TAG}updateCacheDuration 更改延长前${it.orderInfo.mOrderId}时间${it.prolongedDuration}")
                // Example: 30000 remaining with 10000 counted leaves 20000; 10000 or 8000
                // remaining with 10000 counted falls through and the order is removed from both
                // maps.
                if (it.prolongedDuration - mTempStepTime > 0) {
                    it.prolongedDuration -= mTempStepTime
                    AudioRecorderInitHelper.log("${TAG}updateCacheDuration 更改延长后${it.orderInfo.mOrderId}时间${it.prolongedDuration}")
                } else {
                    deleteRecordCache(it.orderInfo.mOrderId)
                }
            }
        }
        mTempStepTime = 0
    }

    fun startRecord(type: String) {
        // RecordStartFilter may skip the whole restart, including the settlement of elapsed time
        // and the broadcast.
        if (RecordStartFilter.shouldSkip(type)) return
        AudioRecorderInitHelper.log("${TAG}startRecord type： $type")
        updateCacheDuration()
        // With no cached order at all, recording for the trip is wound down instead of restarted.
        if (getAllRecordCache().isEmpty()) {
            onTravelEnd()
            return
        }
        startCountDownByDelay()
        BroadcastUtil.sendBroadcast(ACTION_RECORD_START_BY_CACHE_CHANGE)
    }

    private fun startCountDownByDelay() {
        // Example: recordable extensions with 5000 and 12000 ms remaining give a 5000 ms target;
        // with none the target is 0 and no tick is posted.
        mCountDownTime = getMinRecordDuration()
        mTempStepTime = 0
        AudioRecorderInitHelper.log("${TAG}startCountDownByDelay：time = $mCountDownTime")
        if (mCountDownTime > 0) {
            mHandler.sendEmptyMessageDelayed(WHAT_RECORD_COUNT_DOWN, 1000)
        }
    }

    /**
     * True only when at least one order in either map reports itself recordable.
     */
    fun hasRecordingOrder(): Boolean {
        if (getAllRecordCache().isNotEmpty()) {
            return getAllRecordCache().values.any {
                it.orderInfo.isRecordable()
            }
        }
        return false
    }

    /**
     * 用延长录音数据重建延长录音缓存，并重新开始录音
     */
    fun updateExtendRecordCache(orderList: ArrayList<NCheckVoiceRecordResponse.Data.RecordData>?) {
        // Clearing also stops the countdown and resets its counters, so an empty or missing list
        // leaves no extension and no timer running.
        clearExtendRecordCache()
        if (orderList.isNullOrEmpty()) {
            return
        }
        // Extensions are ignored entirely while the order cache holds no orders.
        if (OrderCache.instance.isOrderCacheEmpty()) return
        orderList.forEach {
            it.orderId?.let { oid ->
                if (!TextUtil.isEmpty(oid)) {
                    it.voiceRecordExtensionTime?.let { delay ->
                        if (delay.toInt() > 0) {
                            AudioRecorderInitHelper.log("${TAG}当前延长录音的订单 order_list =${it.orderId}")
                            // Only the fields needed here are filled; the record info is built
                            // with 1 so these entries can pass the isRecordable checks that drive
                            // the countdown.
                            val orderInfo = NOrderInfo().apply {
                                mOrderId = it.orderId
                                baseProductId = it.baseProductId
                                mRecordInfo = RecordInfo(1)
                            }
                            // A repeated order id overwrites the earlier entry, and the extension
                            // time becomes the remaining milliseconds that the countdown measures.
                            mExtendMap[oid] = ServingRecordCacheModel(orderInfo, delay.toInt().toLong())
                        }
                    }
                }
            }
        }
        startRecord("type_extend_record_duration_change")
    }

    fun clearRecordCache() {
        AudioRecorderInitHelper.log("${TAG}clearRecordCache")
        mRecordMap.clear()
    }

    /**
     * 不支持录音时，若首个订单不是拼车订单，则清除所有录音缓存并结束行程
     */
    fun handleOnlineEndOffCache() {
        AudioRecorderInitHelper.log("${TAG}handleOnlineEndOffCache")
        if (!AppContextProvider.instance.isSupportRecord()) {
            val orderInfo = getFirstRecordOrder()
            if (orderInfo != null && !orderInfo.isCarpoolOrder()) {
                clearTotalRecordCache()
                onTravelEnd()
            }
        }
    }

    fun isExtendRecordEnabled(): Boolean {
        return ExtendRecordControlApollo.isEnabled()
    }

    /**
     * 清除所有录音缓存
     */
    fun clearTotalRecordCache() {
        AudioRecorderInitHelper.log("${TAG}clearTotalRecordCache")
        clearRecordCache()
        clearExtendRecordCache()
    }

    /**
     * 初始化订单信息
     */
    fun init(orderList: ArrayList<NOrderInfo>?) {
        AudioRecorderInitHelper.log("${TAG}init")
        // With extended recording enabled, non-carpool extensions survive a refresh; otherwise
        // both maps are emptied.
        if (isExtendRecordEnabled()) {
            clearRecordCache()
            clearTailwindRecordCache()
        } else {
            clearTotalRecordCache()
        }
        orderList?.takeIf { it.isNotEmpty() }?.let { list ->
            list.forEach {
                //刷新主订单列表后，需要清空所有的延长录音数据
                if (it.isNeedClearExtendRecord()) {
                    // Clearing here also stops the countdown, and it can happen partway through
                    // the list.
                    clearExtendRecordCache()
                }
                val orderId = it.mOrderId
                // Orders without an id are skipped and never cached.
                if (orderId == null || TextUtil.isEmpty(orderId)) return@forEach
                val orderInfo = try {
                    // A Gson round trip makes a separate copy, so later record-info updates on the
                    // cached order do not touch the caller's object; if it fails, the caller's own
                    // instance is cached instead.
                    val gson = Gson()
                    val json = gson.toJson(it)
                    gson.fromJson(json, NOrderInfo::class.java)!!
                } catch (e: Exception) {
                    AudioRecorderInitHelper.log("${TAG}NOrderInfo copy exception, errMessage = ${e.message}")
                    it
                }
                // A new entry starts with no extension; a duplicate id replaces the earlier entry.
                mRecordMap[orderId] = ServingRecordCacheModel(orderInfo, 0)
                AudioRecorderInitHelper.log("${TAG}进入行程中的订单 order_list =${it.mOrderId}是否可录音${it.isRecordable()}")
            }
            // The countdown and broadcast run only for a non-empty list and when recording is
            // supported.
            if (AppContextProvider.instance.isSupportRecord()) {
                startRecord("type_record_cache_init")
            }
        }
    }

    /**
     * 获取和当前收录订单有关的其他订单，比如：和当前拼车订单相关的延长录音的行程单
     */
    fun getRelatedTravelOrderIds(): ConcurrentHashMap<String, ServingRecordCacheModel> {
        AudioRecorderInitHelper.log("${TAG}getRelatedTravelOrderIds = ${mExtendMap.size}")
        // Returns the live extension map, not a copy, so a caller's changes alter the cache
        // itself.
        return mExtendMap
    }

    fun getFirstRecordOrder(): ServingOrderInfo? {
        // ConcurrentHashMap iterates in hash order, so "first" is not the first order added.
        return getAllRecordCache().values.firstOrNull()?.orderInfo
    }

    /**
     * 返回录音缓存与延长录音缓存合并后的副本
     */
    fun getAllRecordCache(): ConcurrentHashMap<String, ServingRecordCacheModel> {
        // Only the maps are copied; the model objects are shared, so changing a returned entry
        // changes the cached one. An id in both maps yields the extension entry.
        val allCache = ConcurrentHashMap<String, ServingRecordCacheModel>(mRecordMap)
        allCache.putAll(mExtendMap)
        return allCache
    }

    fun getValidRecordOrderIds(): String {
        if (!hasRecordingOrder()) {
            return ""
        }
        // Example: recordable orders A and B give "A,B"; no recordable order gives an empty
        // string.
        return getAllRecordCache().values
            .filter { it.orderInfo.isRecordable() }
            .joinToString(",") { it.orderInfo.mOrderId }
    }

    private fun deleteRecordCache(oid: String) {
        // Ids that are empty or absent from both maps are ignored.
        if (isOidInvalid(oid)) return
        AudioRecorderInitHelper.log("${TAG}delete： oid = $oid")
        mExtendMap.remove(oid)
        mRecordMap.remove(oid)
    }

    /**
     * True for empty caches too, and otherwise only when every cached order reports itself not
     * recordable.
     */
    fun isAllRecordNotRecordable(): Boolean {
        if (getAllRecordCache().isNotEmpty()) {
            return getAllRecordCache().values.none {
                !it.orderInfo.isNotRecordable()
            }
        }
        return true
    }

    fun updateRecordOrderCache(oid: String, orderInfo: NOrderInfo) {
        AudioRecorderInitHelper.log("${TAG}updateRecordOrderCache：oid = $oid, record_flag = ${orderInfo.mRecordInfo?.flag}")
        if (isOidInvalid(oid)) return
        // The update goes through the shared model object; recording restarts only when
        // updateRecordInfo reports a change.
        getAllRecordCache()[oid]?.let {
            if (it.updateRecordInfo(orderInfo)) {
                startRecord("type_record_flag_change")
            }
        }
    }

    fun startBilling(){
        AudioRecorderInitHelper.log("${TAG}startBilling")
        if(isExtendRecordEnabled()) {
            // Billing ends every extension; startRecord then winds the trip down if no served
            // order remains.
            if (getRelatedTravelOrderIds().isNotEmpty()) {
                clearExtendRecordCache()
                startRecord("type_extend_record_duration_change")
            }
        }
    }

    private fun isOidInvalid(oid: String) = TextUtil.isEmpty(oid) || getAllRecordCache().isEmpty() || !getAllRecordCache().containsKey(oid)

    fun clearTailwindRecordCache() {
        AudioRecorderInitHelper.log("${TAG}clearTailwindRecordCache")
        val deleteRecord =
            mExtendMap.filterValues { it.orderInfo.isCarpoolOrder() }
        mExtendMap.keys.removeAll(deleteRecord.keys)
    }

    /**
     * Same selection as getValidRecordOrderIds, but null instead of an empty result when nothing
     * is recordable.
     */
    fun getValidRecordOrderIdList(): List<String>? {
        if (!hasRecordingOrder()) {
            return null
        }

        val oids = mutableListOf<String>()
        getAllRecordCache().values.forEach {
            if (it.orderInfo.isRecordable()) {
                oids.add(it.orderInfo.mOrderId)
            }
        }

        return oids
    }

    fun getMinRecordDuration(): Long {
        if (hasRecordingOrder()) {
            // Served orders in mRecordMap are not considered, even when a duration was set on
            // them.
            val optional = mExtendMap.values.filter {
                it.orderInfo.isRecordable() && it.prolongedDuration > 0L
            }.minByOrNull { it.prolongedDuration }
            return optional?.prolongedDuration ?: 0
        }
        return 0
    }

    fun moveRecordCacheToExtendMap() {
        // Served orders overwrite extensions with the same id, and from here on their durations
        // are counted down.
        mExtendMap.putAll(mRecordMap)
        mRecordMap.clear()
    }

    /**
     * 非拼车订单
     * @param prolongedDurationInMillis 正常途中时延长录音时长，单位毫秒
     * @param prolongedDurationInMillisForPreFinished 预完结时延长录音时长，单位毫秒
     */
    fun initNoCarpoolRecordDelayDuration(prolongedDurationInMillis: Long, prolongedDurationInMillisForPreFinished: Long) {
        AudioRecorderInitHelper.log("${TAG}initNoCarpoolRecordDelayDuration normalDuration = $prolongedDurationInMillis, preFinishDuration = $prolongedDurationInMillisForPreFinished")
        // Both presets stay 0 until this is called, giving non-carpool orders no extension.
        prolongedDurationForNormal = prolongedDurationInMillis
        prolongedDurationForPreFinish = prolongedDurationInMillisForPreFinished
    }

    /**
     * 拼车订单使用传入的时长延长录音，时长不大于0时删除该订单的录音记录；非拼车订单使用预设时长延长录音
     * @param oid 订单号
     * @param duration 持续录音时长，单位毫秒
     * @param isOrderPreFinished 订单是否预完结
     */
    fun initRecordCacheDelayDuration(oid: String, duration: Long, isOrderPreFinished: Boolean = false) {
        AudioRecorderInitHelper.log("${TAG}initRecordCacheDelayDuration：oid = $oid, duration = $duration, isOrderPreFinished = $isOrderPreFinished")
        if (isOidInvalid(oid)) return
        val record = getAllRecordCache()[oid] ?: return
        // Settling first keeps time spent before this call from being charged against the new
        // duration.
        updateCacheDuration()
        if (record.orderInfo.isCarpoolOrder()) {
            if (duration > 0) {
                record.initProlongedDuration(duration)
            } else {
                // A carpool order with no positive duration is removed from both maps at once.
                deleteRecordCache(oid)
            }
        } else {
            // For an order still in mRecordMap the duration is stored but only starts counting
            // after onTravelEnd moves it.
            record.initProlongedDuration(if (isOrderPreFinished) prolongedDurationForPreFinish else prolongedDurationForNormal)
        }
        startRecord("type_record_duration_change")
    }

    /**
     * 行程结束刷新
     */
    fun onTravelEnd() {
        AudioRecorderInitHelper.log("${TAG}onTravelEnd")
        if(isExtendRecordEnabled()) {
            // Without extended recording the served orders stay where they are, and no countdown
            // is started for them.
            moveRecordCacheToExtendMap()
        }
        updateCacheDuration()
        // Starts no tick when nothing recordable with a remaining extension is left.
        startCountDownByDelay()
        BroadcastUtil.sendBroadcast(ACTION_ORDER_SERVING_ACTIVITY_FINISHED)
    }

    fun clearExtendRecordCache() {
        AudioRecorderInitHelper.log("${TAG}clearExtendRecordCache")
        mExtendMap.clear()
        // Any clear of the extensions also cancels the countdown and resets its counters, even if
        // served orders remain.
        mHandler.removeMessages(WHAT_RECORD_COUNT_DOWN)
        mCountDownTime = 0
        mTempStepTime = 0
    }

}
