/*
 * Builds the common request parameters for payment RPC calls and creates RPC service proxies bound
 * to one base URL. The constructor initializes SystemUtil with the context before any parameter is
 * read, and it keeps the pay parameters, which buildBaseParams adds when present. buildParams and
 * buildParamsWithExtra both start from a fresh buildBaseParams map and hand it, with the request
 * object, to HttpHelper.mergeParams. buildParamsWithExtra first lays the caller's extra entries
 * over the base ones.
 */
package com.kf.universal.base.http;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.utils.PayBaseParamUtil;
import com.kf.universal.open.param.UniversalPayParams;

import appcontext.AppContextProvider;

import encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import device.DeviceInfo;

/**
 * 构建请求公共参数并创建RPC服务
 */
public class HttpManager {

    public static final String TAG = "HttpManager";

    public Context context;
    public HttpHelper httpHelper;
    public UniversalPayParams payParams;
    public String baseUrl;

    public HttpManager(Context context, UniversalPayParams payParams, String baseUrl) {
        SystemUtil.init(context);
        this.context = context;
        httpHelper = new HttpHelper();
        this.payParams = payParams;
        this.baseUrl = baseUrl;
    }

    /**
     * 将公共参数数据及实体内的key-value填入到Map中
     */
    public Map<String, Object> buildParams(Object requestBean) {
        return httpHelper.mergeParams(buildBaseParams(), requestBean);
    }

    public Map<String, String> buildBaseParams() {
        Map<String, String> baseParams = new HashMap<>();
        baseParams.put("appversion", SystemUtil.getVersionName(context));
        baseParams.put("model", SystemUtil.getModel());
        baseParams.put("os", Build.VERSION.RELEASE);
        baseParams.put("channel", SystemUtil.getChannelId());
        if (payParams != null) {
            baseParams.put("oid", payParams.oid);
            baseParams.put("product_id", payParams.bid + "");
            baseParams.put("access_key_id", payParams.accessKeyId + "");
            baseParams.put("token", payParams.outToken);
        }
        // Entries here are put after the pay-parameter entries, so a key set again, such as token,
        // holds the later value. The entries from getExtraParams are put last and override any
        // earlier key. An exception stops the remaining puts, but the entries already added stay
        // and the map is still returned.
        try {
            baseParams.put("lang", "zh-CN");
            baseParams.put("suuid", AppContextProvider.getSuuid());
            baseParams.put("ddfp", SystemUtil.getIMEI());
            baseParams.put("uuid", PayBaseParamUtil.getParam(context, "uuid"));
            baseParams.put("token", PayBaseParamUtil.getParam(context, "token"));
            baseParams.put("app_uni_id", DeviceInfo.getAppUniId(context));

            Map<String, Object> intersectMap = PayBaseParamUtil.getExtraParams(context);
            for (Map.Entry<String, Object> entry : intersectMap.entrySet()) {
                // Entries with a null key or a null value are skipped; other values are stored as
                // their toString.
                if (entry.getKey() != null && entry.getValue() != null) {
                    baseParams.put(entry.getKey(), entry.getValue().toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 日志中不输出token
        Map<String, String> logParams = new HashMap<>(baseParams);
        if (logParams.containsKey("token")) {
            logParams.put("token", "***");
        }
        LogUtil.fi(TAG, "buildBaseParams-> " + logParams.toString());
        return baseParams;
    }

    public Map<String, Object> buildParamsWithExtra(@Nullable Map<String, String> extra, Object requestBean) {
        Map<String, String> baseParams = buildBaseParams();
        // Extra entries replace base entries that have the same key.
        if (!EncodeUtils.isEmpty(extra)) {
            baseParams.putAll(extra);
        }
        return httpHelper.mergeParams(baseParams, requestBean);
    }

    public <T extends RpcService> T createService(Class<T> rpcServiceInterface) {
        // Each call builds a new RpcServiceFactory from the stored context and passes it baseUrl.
        return new RpcServiceFactory(context).sixfunrtwxb(rpcServiceInterface, baseUrl);
    }

}
