// Stands in for the safety OneSDK's CollectResult (com.didi.safety.onesdk): the outcome of one
// collection, handed to the business.
package com.didi.safety.onesdk;

import com.didi.safety.onesdk.biometric.AUTHENTICATION_TYPE;

import org.json.JSONObject;

public class CollectResult {
    public final int code;
    public final String message;
    public final JSONObject data;
    public String processType;
    public AUTHENTICATION_TYPE authenticationType;
    public String source;
    public String oneId;

    public CollectResult(int code, String message, JSONObject data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public void setOneId(String oneId) {
        this.oneId = oneId;
    }
}
