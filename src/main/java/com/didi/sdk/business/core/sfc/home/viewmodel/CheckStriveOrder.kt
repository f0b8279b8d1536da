/*
 * Starts the pre-grab check for order oid; the verdict arrives later through checkResultBlock, not
 * as a return value.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz

/**
 * 订单抢单前校验
 */
suspend fun SFCMatchOrderListViewModel.checkStriveOrder(oid: String, checkResultBlock: ((agree: Boolean) -> Unit)) {
    SFCHomeBiz.checkStriveOrder(oid, CheckStriveOrderCallback(checkResultBlock))
}
