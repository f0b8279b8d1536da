/*
 * Listener interface with two events: an RpcPoi is clicked, or something is cleared.
 */
package map.poi

import com.sdk.poibase.model.RpcPoi

interface PoiCallback {
    fun onPoiClick(address: RpcPoi)
    fun onCleared()
}
