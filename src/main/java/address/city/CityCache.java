/*
 * Contract for fetching the city list remotely through a callback and caching it locally.
 */
package address.city;

import com.sdk.poibase.model.city.RpcCities;

import poi.rpc.RpcResultCallback;

public interface CityCache {

    void fetchCities(int getCityVersion, int keyId, RpcResultCallback<RpcCities> callback);

    void saveCities(RpcCities cities);

    RpcCities loadCities();
}
