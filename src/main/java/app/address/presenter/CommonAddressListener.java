/*
 * Declares the four common-address operations, each taking a PoiSelectParam, that
 * CommonAddressPresenter2 implements against its view and model.
 */
package app.address.presenter;

import com.sdk.poibase.PoiSelectParam;

public interface CommonAddressListener {
    void onHomeCompanySwitched(PoiSelectParam param, boolean isOpenBackupAddress);

    void loadCommonAddresses(PoiSelectParam param, String title);

    void refreshCommonAddresses(PoiSelectParam param);

    void loadHomeCompany(PoiSelectParam param);
}
