/*
 * Bridges share reporting to Omega. report forwards any event straight to Omega.trackEvent.
 * reportShare builds the share event's parameters and hands them to AnalyticsHelper.report rather
 * than calling report on this class.
 */
package sharereport;

import com.didi.onekeyshare.entity.SharePlatform;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import analytics.AnalyticsHelper;

/**
 * Share events, sent to Omega.
 */
public class ShareReporter implements AnalyticsHelper.Reporter {

    public static final String EVENT_SHARE = "share_platform_ck";

    @Override
    public void report(String event, Map<String, Object> params) {
        Omega.trackEvent(event, params);
    }

    /** Reports a share to the platform through the reporter that is set. */
    public static void reportShare(SharePlatform platform) {
        Map<String, Object> params = new HashMap<>();
        // A null platform is sent as an empty name instead of failing, so the event is still
        // counted.
        params.put("platform", platform == null ? "" : platform.getPlatformName());
        AnalyticsHelper.report(EVENT_SHARE, params);
    }
}
