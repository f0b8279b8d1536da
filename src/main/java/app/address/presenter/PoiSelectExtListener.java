/*
 * Declares every call of PoiSelectCallback with the same signatures, plus address selection, a
 * home-company switch toggle and an integer status change, all keyed by PoiSelectParam.
 */
package app.address.presenter;

import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

public interface PoiSelectExtListener {
    void onPoiConfirmed(PoiSelectParam param, RpcPoi poi);

    void onAddressSelected(PoiSelectParam param, RpcPoi poi);

    /**
     * Matches CommonAddressListener.onHomeCompanySwitched, whose presenter implementation treats
     * the boolean as the requested switch state.
     */
    void onHomeCompanySwitched(PoiSelectParam param, boolean isOpenBackupAddress);

    void onStatusChanged(int status);

    void loadCommonAddresses(PoiSelectParam param, String title, boolean isOpenNavi);

    void showSearchRecord(PoiSelectParam param, boolean isAddAddress, SearchRecordSwitchView centralView);

    void onPoiChanged(PoiSelectParam param, RpcPoi poi);

    void refreshCommonAddresses(PoiSelectParam param);

    void saveAddress(PoiSelectParam param, RpcPoi poi);

    void clearSelection(PoiSelectParam param);
}
