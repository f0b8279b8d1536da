// Stands in for the safety OneSDK's OneSdkParam (com.didi.safety.onesdk): what the business asks
// one collection for.
package com.didi.safety.onesdk;

import java.util.List;

public class OneSdkParam {
    public String oneId;
    public String token;
    public int bizCode;
    public BIZ_TYPE bizType;
    /** The OCR card types to collect. */
    public List<Integer> cardArray;
    /** e.g. "zh-CN"; empty for the app's locale. */
    public String locale;
    public boolean cameraPermissionBackloaded;
}
