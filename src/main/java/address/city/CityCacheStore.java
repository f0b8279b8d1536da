/*
 * Fetches the city list over RPC and stores it as JSON in shared preferences. fetchCities builds
 * the request parameters and hands the callback straight to the service. saveCities and loadCities
 * share one preferences file named after the class. They also share one key built from the app
 * version name and code, so a list saved under another app version is not read back.
 */
package address.city;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.util.SystemUtil;
import com.google.gson.Gson;
import com.sdk.address.util.RequestParams;
import com.sdk.address.util.ServerUrls;
import com.sdk.poibase.model.city.RpcCities;

import java.util.HashMap;

import poi.rpc.RpcResultCallback;
import poi.rpc.RpcServiceProvider;
import cityservice.CityRpcService;

public class CityCacheStore extends RpcServiceProvider implements CityCache {

    public final String cacheKey = "cityListKey_of_" + SystemUtil.getVersionName() + "_" + SystemUtil.getVersionCode();

    public CityCacheStore(Context context) {
        super(context);
    }

    @Override
    public void fetchCities(int getCityVersion, int keyId, RpcResultCallback<RpcCities> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("if_version", Integer.valueOf(1));
        params.put("getcity_version", Integer.valueOf(getCityVersion));
        // A positive keyId only turns the access key parameter on; the value sent is the constant
        // 27 whatever keyId holds.
        if (keyId > 0) {
            params.put("access_key_id", Integer.valueOf(27));
        }
        createService(CityRpcService.class,
                ServerUrls.getCommonServerUrl())
                .getCityList(RequestParams.build(getContext(), params), callback);
    }

    @Override
    public RpcCities loadCities() {
        try {
            SharedPreferences sp = getContext().getSharedPreferences(getClass().getName(), 0);
            // A missing key makes getString return null, which Gson turns into a null result;
            // parse failures are swallowed and also yield null.
            return new Gson().fromJson(sp.getString(cacheKey, null), RpcCities.class);
        } catch (Exception e) {}
        return null;
    }

    @Override
    public void saveCities(RpcCities cities) {
        try {
            SharedPreferences sp = getContext().getSharedPreferences(getClass().getName(), 0);
            sp.edit().putString(cacheKey, new Gson().toJson(cities)).apply();
        } catch (Exception e) {}
    }
}
