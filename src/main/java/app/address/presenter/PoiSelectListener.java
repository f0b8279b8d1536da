/*
 * Declares PoiSelectParam-keyed events for picking a home or other address, status changes, POI
 * change, saving and clearing, and loading or refreshing common addresses. Unlike the other
 * selection interfaces, it has no confirm or search-record call.
 */
package app.address.presenter;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

public interface PoiSelectListener {

    void onHomeSelected(PoiSelectParam param, RpcPoi poi);

    void onAddressSelected(PoiSelectParam param, RpcPoi poi);

    void onStatusChanged(int status);

    void loadCommonAddresses(PoiSelectParam param, String title, boolean isOpenNavi);

    void onPoiChanged(PoiSelectParam param, RpcPoi poi);

    void refreshCommonAddresses(PoiSelectParam param);

    void saveAddress(PoiSelectParam param, RpcPoi poi);

    void clearSelection(PoiSelectParam param);
}
