package com.sdk.address.address.bottom

import com.sdk.poibase.model.RpcPoi

/**
 * Takes a deleted address out of the list that shows it.
 */
interface OnAddressRemoveListener {
    fun onAddressRemove(poi: RpcPoi?)
}
