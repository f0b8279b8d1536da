/*
 * Declares the city-list call for the RPC framework: the whole params map goes in as the body, and
 * the reply arrives as RpcCities through the callback.
 */
package cityservice;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.sdk.poibase.model.city.RpcCities;

import java.util.Map;

/**
 * The city service: the city list of the given version.
 */
public interface CityRpcService extends RpcService {

    @Path("/poiservice/citylist")
    void getCityList(@BodyParameter("") Map<String, Object> params, RpcService.Callback<RpcCities> callback);
}
