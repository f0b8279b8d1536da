/*
 * Lets one business map its activities and fragments to page-type names; NONE is the ready-made
 * instance that claims no page at all.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Names the pages of one business for page tracking; null for a page that is not its own.
 */
public interface PageTypeProvider {

    /** For a business none of whose pages is in the app. */
    PageTypeProvider NONE = new PageTypeProvider() {
        // Answers null for any activity passed in, so this provider names nothing.
        @Override
        public String getActivityPageType(Activity activity) {
            return null;
        }

        @Override
        public String getFragmentPageType(Fragment fragment) {
            return null;
        }
    };

    String getActivityPageType(Activity activity);

    String getFragmentPageType(Fragment fragment);
}
