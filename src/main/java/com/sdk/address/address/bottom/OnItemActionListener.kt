/*
 * Callbacks that a row raises for click, report and delete. Delete carries an
 * OnAddressRemoveListener that the receiver can call to remove the row.
 */
package com.sdk.address.address.bottom

import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.RpcRecSug

interface OnItemActionListener {
    fun onItemClick(isRec: Boolean, address: RpcPoi, trackParameterForChild: RpcRecSug.TrackParameterForChild?, position: Int, subIndex: Int)
    fun onItemReport(address: RpcPoi)
    fun onItemDelete(address: RpcPoi, callback: OnAddressRemoveListener?)
}
