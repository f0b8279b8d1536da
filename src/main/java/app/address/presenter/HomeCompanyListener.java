/*
 * Declares address-page events keyed by AddressParam: confirming, selecting or removing a POI,
 * switch and status changes, and loading lists and search records. saveAddress is the only member
 * taking a NetworkCallback, so its result arrives through that callback, since every method
 * returns void.
 */
package app.address.presenter;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import callback.NetworkCallback;

public interface HomeCompanyListener {
    void onPoiConfirmed(AddressParam param, String fromCate, boolean fromSearchHint);

    void onHomeSelected(AddressParam param, RpcPoi poi);

    void onAddressSelected(AddressParam param, RpcPoi poi);

    void onHomeCompanySwitched(AddressParam param, RpcPoi poi);

    void onStatusChanged(int status);

    void loadCommonAddresses(AddressParam param, boolean isFromLoginSdk);

    void onSearchRecordRequested(AddressParam param);

    void onPoiChanged(AddressParam param, RpcPoi poi);

    void saveAddress(AddressParam param, RpcPoi startPoi, NetworkCallback<HttpResultBase> callback);

    void loadHomeCompany(AddressParam param);

    void onAddressRemoved(AddressParam param, int position);
}
