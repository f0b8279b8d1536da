/*
 * Wraps a PoiRpcService proxy for the user's commute addresses. Every call builds a CommuteParam
 * that carries only the uid and token from the caller's userInfoCallback, adds its own fields and
 * sends it with a handler from answer. That handler keeps each result with errno 0 in a
 * process-wide cache keyed by uid and publishes its home and company to PoiRepository's store
 * before passing the result on. Failures go straight to the caller's callback.
 */
package sc0;

import android.content.Context;

import com.sdk.address.util.PoiConverter;
import com.sdk.address.util.ServerUrls;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.commute.CommuteParam;
import com.sdk.poibase.model.commute.CommuteResult;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import callback.NetworkCallback;
import poi.rpc.PoiRpcService;
import poi.rpc.RpcResultCallback;
import poistore.PoiRepository;

/**
 * The user's common addresses (home 3, company 4) and their backup switch, through the POI service's
 * commute query and update. Each answer with errno 0 is kept per user and its home and company go to
 * the app's PoiRepository.
 */
public class CommonAddressModel {

    /**
     * Static, so all instances share it. ConcurrentHashMap rejects null keys, which is why
     * getCachedCommon and remember skip a null uid.
     */
    private static final Map<String, RpcCommon> CACHE = new ConcurrentHashMap<>();

    private final Context context;
    private final PoiRpcService service;

    public CommonAddressModel(Context context, boolean isDepart) {
        // Uses the default POI server URL from ServerUrls.
        this(context, isDepart, ServerUrls.poiServerUrl);
    }

    /** A model of the POI service at host. */
    public CommonAddressModel(Context context, boolean isDepart, String host) {
        // Holds the application context so the model does not keep an Activity alive.
        this.context = context.getApplicationContext();
        service = new poi.rpc.RpcServiceProvider(context).createService(PoiRpcService.class, host);
    }

    public void fetchHomeCompany(PoiSelectParam<?, ?> param, RpcResultCallback<RpcCommon> callback) {
        service.queryCommute(query(param), answer(param, callback));
    }

    public void fetchCommonAddresses(PoiSelectParam<?, ?> param, String fromSearchHint, RpcResultCallback<RpcCommon> callback) {
        fetchHomeCompany(param, callback);
    }

    public void updateHomeCompanySwitch(PoiSelectParam<?, ?> param, boolean switchOn, RpcResultCallback<HttpResultBase> callback) {
        CommuteParam update = query(param);
        // true is sent as 1 and false as 0.
        update.homeCompanySwitch = switchOn ? 1 : 0;
        // answer is typed for CommuteResult, so one handler serves both RpcCommon and
        // HttpResultBase callers. A successful update therefore also refreshes the cache and
        // PoiRepository.
        service.updateCommute(update, answer(param, callback));
    }

    /** Sets the home (3) or company (4) to the poi, or deletes it when poi is null. */
    public void saveHomeCompany(PoiSelectParam<?, ?> param, int addressType, RpcPoi poi, RpcResultCallback<HttpResultBase> callback) {
        CommuteParam update = query(param);
        update.addressType = addressType;
        update.poi = PoiConverter.toCommonPoi(poi);
        service.updateCommute(update, answer(param, callback));
    }

    public RpcCommon getCachedCommon(String uid) {
        // Null for a null uid, which would make ConcurrentHashMap.get throw, and for a user never
        // fetched.
        return uid == null ? null : CACHE.get(uid);
    }

    private static CommuteParam query(PoiSelectParam<?, ?> param) {
        CommuteParam query = new CommuteParam();
        // Without a userInfoCallback, uid and token stay null; the request is sent with neither,
        // and remember caches nothing.
        if (param.userInfoCallback != null) {
            query.uid = param.userInfoCallback.getUid();
            query.token = param.userInfoCallback.getToken();
        }
        return query;
    }

    private NetworkCallback<CommuteResult> answer(PoiSelectParam<?, ?> param, RpcResultCallback<? super CommuteResult> callback) {
        return new NetworkCallback<CommuteResult>() {
            @Override
            public void onSuccess(CommuteResult result) {
                // A null result or a nonzero errno is still handed to onSuccess, untouched and
                // uncached, so callers must check errno themselves.
                if (result != null && result.errno == 0) {
                    remember(param, result);
                }
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }
        };
    }

    private void remember(PoiSelectParam<?, ?> param, RpcCommon common) {
        // query is rebuilt here, so the uid is read from userInfoCallback again when the answer
        // arrives, not when the request was sent.
        String uid = query(param).uid;
        if (uid != null) {
            CACHE.put(uid, common);
        }
        RpcPoi home = null;
        RpcPoi company = null;
        // The last address of each type wins and other types are ignored. For example, [3:A, 4:B,
        // 3:C] gives home C and company B.
        if (common.commonAddresses != null) {
            for (RpcCommonPoi address : common.commonAddresses) {
                if (address.type == 3) {
                    home = PoiConverter.toRpcPoi(address);
                } else if (address.type == 4) {
                    company = PoiConverter.toRpcPoi(address);
                }
            }
        }
        // Runs even when the list is null or lacks a type, so a missing home or company is pushed
        // as null and clears the stored one.
        PoiRepository.getInstance(context).poiStore.setPois(home, company);
    }
}
