/*
 * Declares a remote car-face risk check call on the RpcService framework. Every call passes
 * through BizAccessInterceptor, and the method's annotations fix the path, request encoding,
 * response decoding and the thread that receives the result.
 */
package app.riskcheck;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.foundation.io.sixkrepwrwrn_2;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

import rpc.ContentType;

import serializer.JsonSerializer;

@Interception(BizAccessInterceptor.class)
public interface CarfaceCheckService extends RpcService {

    /**
     * oneId, bizCode, token and dataJson go into a JSON body through JsonSerializer, params travel
     * as query parameters, and the callback is invoked on the main thread.
     */
    @Serialization(JsonSerializer.class)
    @Deserialization(sixkrepwrwrn_2.class)
    @Path("sec/risk-gateway/common/dd_carface_check_sdk_jalnovel")
    @ContentType(contentType = "application/json")
    Object requestCarfaceCheck(@BodyParameter("oneId") String oneId,
                               @BodyParameter("bizCode") int bizCode,
                               @BodyParameter("token") String token,
                               @BodyParameter("dataJson") String dataJson,
                               @QueryParameter("") Map<String, Object> params,
                               @TargetThread(ThreadType.MAIN) Callback<String> callback);

}
