/*
 * Sends the listen-mode fetch and submit requests through NetRequestManager, each tagged with the
 * caller's city id, latitude and longitude read from LocationApi at send time. The public fetch
 * and submit methods queue the work through Schedulers.execute and return at once, while
 * requestCityInfo and submitListenMode build and send the request on the calling thread. Results
 * reach the caller only through the supplied callback, and each request carries the thread type
 * chosen at construction.
 */
package app.listenmode;

import android.text.TextUtils;

import com.didi.sdk.business.api.LocationApi;
import com.didi.sdk.business.core.modesettings.ListenModeParams;
import com.didi.sdk.business.core.modesettings.ListenModeStore;
import com.didi.sdk.business.core.modesettings.ListenModeUrls;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.passport.PassportManager;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.json.JSONException;
import org.json.JSONObject;

public class ListenModeApi {

    /**
     * Passed to every request built here; the no-argument constructor picks ThreadType.MAIN.
     */
    public final ThreadType threadType;

    public ListenModeApi() {
        this(ThreadType.MAIN);
    }

    public ListenModeApi(ThreadType type) {
        threadType = type;
    }

    public void fetch(NetRequestCallback<ListenModeResponse> callback) {
        Schedulers.execute(() -> requestCityInfo(callback));
    }

    public void submit(ListenModeResponse response, boolean fromTask, NetRequestCallback<ListenModeResponse> callback) {
        Schedulers.execute(() -> submitListenMode(response, fromTask, callback));
    }

    public final void requestCityInfo(NetRequestCallback<ListenModeResponse> callback) {
        NetRequestManager.getInstance().request(new NetParam.Builder()
                .setUrl(ListenModeUrls.getBaseUrl())
                .addParam("city_id", LocationApi.getInstance().getCityId())
                .addParam("lat", LocationApi.getInstance().getLatitude())
                .addParam("lng", LocationApi.getInstance().getLongitude())
                .setPath(ListenModeUrls.getFetchPath())
                .setThreadType(threadType)
                .build(), callback);
    }

    public final void submitListenMode(ListenModeResponse response, boolean fromTask, NetRequestCallback<ListenModeResponse> callback) {
        // The built parameters are saved to ListenModeStore before the request is sent, so the
        // stored copy is written whether or not the request later succeeds.
        ListenModeStore.save(ListenModeParams.build(response, fromTask));

        NetParam.Builder builder = new NetParam.Builder();

        builder.setUrl(ListenModeUrls.getBaseUrl())
                .setPath(ListenModeUrls.getSubmitPath())
                .addParam("city_id", LocationApi.getInstance().getCityId())
                .addParam("lat", LocationApi.getInstance().getLatitude())
                .addParam("lng", LocationApi.getInstance().getLongitude())
                .addParams(ListenModeParams.build(response, fromTask))
                .setThreadType(threadType)
                ;
        // extra_params is added only when a dispatch id exists and is non-empty; if putting it
        // into the JSON throws, the stack trace is printed and an object without dispatch_id is
        // still sent.
        String did = PassportManager.getInstance().getDispatchId();
        if(null != did && !TextUtils.isEmpty(did)){
            JSONObject extParaJSON = new JSONObject();
            try {
                extParaJSON.put("dispatch_id", PassportManager.getInstance().getDispatchId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            builder.addParam("extra_params", extParaJSON);
        }


        NetRequestManager.getInstance().request(builder.build(), callback);
    }
}
