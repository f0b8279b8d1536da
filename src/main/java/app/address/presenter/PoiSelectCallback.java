/*
 * Declares POI-selection callbacks keyed by PoiSelectParam, covering confirming, changing, saving
 * and clearing a selection, loading or refreshing common addresses, and showing search records in
 * a SearchRecordSwitchView.
 */
package app.address.presenter;

import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

public interface PoiSelectCallback {
    void onPoiConfirmed(PoiSelectParam param, RpcPoi poi);

    void loadCommonAddresses(PoiSelectParam param, String title, boolean searchTitle);

    void showSearchRecord(PoiSelectParam param, boolean isForStartPoi, SearchRecordSwitchView switchView);

    void onPoiChanged(PoiSelectParam param, RpcPoi poi);

    void refreshCommonAddresses(PoiSelectParam param);

    void saveAddress(PoiSelectParam param, RpcPoi startPoi);

    void clearSelection(PoiSelectParam param);
}
