/*
 * Listener for home and company changes; PoiStore.setPois here calls only onPoisChanged, with
 * either argument possibly null.
 */
package poistore;

import com.sdk.poibase.model.RpcPoi;

/**
 * Hears the changes of the user's home and company.
 */
public interface PoiCallback {
    void onHomeChanged(RpcPoi homePoi);

    void onCompanyChanged(RpcPoi companyPoi);

    void onHomeCleared();

    void onCompanyCleared();

    void onAllCleared();

    void onPoisChanged(RpcPoi home, RpcPoi company);
}
