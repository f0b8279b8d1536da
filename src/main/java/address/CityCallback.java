/*
 * Callback taking one RpcCity; AddressViewStore holds one per bound request.
 */
package address;

import com.sdk.poibase.model.city.RpcCity;

public interface CityCallback {

    public void onCitySelected(RpcCity city);
}
