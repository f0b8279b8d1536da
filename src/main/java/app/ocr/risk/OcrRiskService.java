/*
 * Declares the OCR SDK's risk-gateway calls as an RpcService interface, where annotations on each
 * method give its path, its JSON serializer and content type, and how its reply is parsed. Every
 * method takes a query map and a callback run on the main thread. The first two methods hand back
 * the reply as a String, and the last two deliver it already typed as a DoorGodResponse.
 */
package app.ocr.risk;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.io.JsonDeserializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.security.ocr.doorgod.model.DoorGodResponse;
import com.didichuxing.security.ocr.doorgod.model.VinAnalysisRespResult;
import com.didichuxing.security.ocr.doorgod.model.X1RuleCheckRespResult;

import java.util.Map;

import rpc.ContentType;
import serializer.JsonSerializer;

/**
 * The interceptor is declared on the interface, so a request made through any of the four methods
 * passes through BizAccessInterceptor.
 */
@Interception(BizAccessInterceptor.class)
public interface OcrRiskService extends RpcService {

    /**
     * Sends the four named values as separate body fields; the reply is parsed with
     * JsonDeserializer and reaches the callback as a String, which the caller must parse itself.
     */
    @Path("sec/risk-gateway/common/risk_god_get_ocr_sdk")
    @Deserialization(JsonDeserializer.class)
    @Serialization(JsonSerializer.class)
    @ContentType(contentType = "application/json")
    Object fetchOcrSdk(@BodyParameter("oneId") String oneId,
                       @BodyParameter("bizCode") int nbizCode,
                       @BodyParameter("token") String token,
                       @BodyParameter("dataJson") String dataJson,
                       @QueryParameter("") Map<String, Object> query,
                       @TargetThread(ThreadType.MAIN) Callback<String> callback);

    /**
     * Unlike fetchOcrSdk, the whole body comes in as one map, so the caller supplies every field;
     * the reply is still delivered as a String.
     */
    @Path("sec/risk-gateway/common/risk_god_get_ocr_sdk_encrypt")
    @Deserialization(JsonDeserializer.class)
    @Serialization(JsonSerializer.class)
    @ContentType(contentType = "application/json")
    Object fetchOcrSdkEncrypted(@BodyParameter("") Map<String, Object> param,
                                @QueryParameter("") Map<String, Object> query,
                                @TargetThread(ThreadType.MAIN) Callback<String> callback);


    /**
     * This call and checkX1Rule use GsonDeserializer, so the callback receives a DoorGodResponse
     * wrapping the matching result model rather than text.
     */
    @Path("sec/risk-gateway/common/risk_god_vin_analysis_sdk")
    @Deserialization(GsonDeserializer.class)
    @Serialization(JsonSerializer.class)
    @ContentType(contentType = "application/json")
    Object queryVinAnalysis(@BodyParameter("") Map<String, Object> config,
                            @QueryParameter("") Map<String, Object> query,
                            @TargetThread(ThreadType.MAIN) Callback<DoorGodResponse<VinAnalysisRespResult>> callback);

    /**
     * DoorGod X1 rule check.
     */
    @Path("sec/risk-gateway/common/risk_god_x1_rule_check_sdk")
    @Deserialization(GsonDeserializer.class)
    @Serialization(JsonSerializer.class)
    @ContentType(contentType = "application/json")
    Object checkX1Rule(@BodyParameter("") Map<String, Object> config,
                       @QueryParameter("") Map<String, Object> query,
                       @TargetThread(ThreadType.MAIN) Callback<DoorGodResponse<X1RuleCheckRespResult>> callback);
}
