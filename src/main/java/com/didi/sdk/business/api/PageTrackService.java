/*
 * Declares the page-tracking contract. The getters give activities, fragments and the default case
 * a page-type name, and the track methods report page views and events; each track method has a
 * form with an extras map and one without.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * Names pages and reports page views and events; the implementation is found through the service
 * registry.
 */
public interface PageTrackService {

    void trackActivityWithExtras(Activity activity, Map<String, Object> extraMap);

    void trackActivity(Activity activity);

    void trackPageWithExtras(String pageId, Map<String, Object> extraMap);

    void trackFragmentWithExtras(Fragment fragment, Map<String, Object> extraMap);

    void trackFragment(Fragment fragment);

    void trackEventWithExtras(String name, String desc, Map<String, Object> extraMap);

    void trackPage(String pageName);

    void trackEvent(String name, String desc);

    /**
     * The three getters answer with page-type names and are separate from the track calls.
     */
    String getActivityPageType(Activity activity);

    String getFragmentPageType(Fragment fragment);

    String getDefaultPageType();
}
