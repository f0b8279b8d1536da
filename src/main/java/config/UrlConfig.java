/*
 * getUrl always returns the fixed REPORT_URL constant.
 */
package config;

/**
 * Where the report log goes.
 */
public final class UrlConfig {

    public static final String REPORT_URL = "https://security.riskgateway.example/sec/risk-gateway/common/report_log";

    public static String getUrl() {
        return REPORT_URL;
    }
}
