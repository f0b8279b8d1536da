/*
 * An immutable value: all three strings are fixed at construction and returned as given, with no
 * check for null or empty.
 */
package options;

/**
 * What the report log is set up with: the user's token, the flow's id and the app key.
 */
public class LogReportConfig {
    private final String token;
    private final String greatId;
    private final String appKey;

    public LogReportConfig(String token, String greatId, String appKey) {
        this.token = token;
        this.greatId = greatId;
        this.appKey = appKey;
    }

    public String getToken() {
        return token;
    }

    public String getGreatId() {
        return greatId;
    }

    public String getAppKey() {
        return appKey;
    }
}
