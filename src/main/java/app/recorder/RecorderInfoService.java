/*
 * Declares a remote call that posts a JSON map and returns a RecoderInfoResponse to a callback.
 * The foundation rpc library builds the call from annotations: every request passes through
 * UrlRpcInterceptorV2 and is sent over RootCATransporter.
 */
package app.recorder;

import com.didi.loc.btclient.btinfo.RecoderInfoResponse;
import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.Timeout;
import com.didichuxing.foundation.rpc.annotation.Transportation;

import java.util.Map;

import rpc.ContentType;

/**
 * 10000 ms, so connect, read and write each allow up to 10 seconds.
 */
@Timeout(connectTimeout = 10000,readTimeout = 10000, writeTimeout = 10000)
@Interception(UrlRpcInterceptorV2.class)
@Transportation(RootCATransporter.class)
public interface RecorderInfoService extends RpcService {
    int CODE_MINUS_5 = -5;
    int CODE_MINUS_4 = -4;
    int CODE_MINUS_3 = -3;
    int CODE_MINUS_2 = -2;
    int CODE_MINUS_1 = -1;
    /**
     * Each key is prefixed with a service name, so it cannot clash with other keys in a shared
     * extras map.
     */
    String EXTRA_INFO_RE_CODE_KEY = "RequestRecorderInfoService.EXTRA_INFO_RE_CODE";
    String EXTRA_INFO_EXCEPT_MSG_KEY = "RequestRecorderInfoService.EXTRA_INFO_EXCEPT_MSG";

    /**
     * The body parameter name is empty, so Gson writes the whole map as the request body. The
     * reply is parsed back with Gson, and every request carries the fixed header.
     */
    @Serialization(GsonSerializer.class)
    @Deserialization(GsonDeserializer.class)
    @ContentType(contentType = "application/json", headers = "didi-header-rid:0000D001-0000-1000-8000-00805F9B34FB")
    void requestRecorderInfo (@BodyParameter("") Map<String, Object> map, Callback<RecoderInfoResponse> callback);
}
