/*
 * Gives the program one shared, lazily created reporter that forwards log parameters to a
 * sixqujwl_2 uploader bound to a fixed report URL. The constructor first passes that URL and the
 * embedded PUBLIC_KEY to the static sixqujwl_2.sixeetqukhj, then builds the uploader it keeps.
 * reportLog forwards each non-null parameter to it.
 */
package eid.report;

import androidx.annotation.NonNull;

import com.didichuxing.dfbasesdk.logupload2.sixqujwl_2;
import com.didichuxing.security.eid.report.EidLogParam;

import java.util.HashMap;

public final class EidReporter {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed reporter.
     */
    public static volatile EidReporter instance;

    public static final String PUBLIC_KEY =
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDiZdxEXDa2Fg9xwu16TL8jlr1l\n" +
                "REeLokkHMrRw0e3rysHYO4rXMpfDHI+dEhzvipXaBfU+XrMPM3oOlYO61svYuInc\n" +
                "platu04on1JgciH4TQ0IHHayQEyptZnhisDg2prCBKCUT5+3nthgmQVzdq3pyxHP\n" +
                "d7de9QT4vAm/xrDHZQIDAQAB";

    public static final String BASE_URL = "https://security.riskgateway.example/sec/risk-gateway/common/";
    public static final String REPORT_PATH = "dd_eid_report_sdk_data_digital";

    public sixqujwl_2 logUploader;

    public EidReporter() {
        String url = BASE_URL + REPORT_PATH;
        sixqujwl_2.sixeetqukhj(url, PUBLIC_KEY);
        logUploader = createUploader();
    }

    public static EidReporter getInstance() {
        if (instance == null) {
            synchronized (EidReporter.class) {
                // Checked again under the lock so that two threads that both saw null do not each
                // build a reporter.
                if (instance == null) {
                    instance = new EidReporter();
                }
            }
        }
        return instance;
    }

    public final sixqujwl_2 createUploader() {
        String logUrl = BASE_URL + REPORT_PATH;
        HashMap<String, Object> headers = new HashMap<>();
        return new sixqujwl_2(logUrl, headers);
    }

    // 上报一条日志（param 为空时忽略）
    public void reportLog(@NonNull EidLogParam param) {
         if (param == null) {
            return;
        }
        if (null != logUploader) {
            logUploader.sixgypada(param);
        }
    }
}
