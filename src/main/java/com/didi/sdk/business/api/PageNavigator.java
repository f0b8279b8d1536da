package com.didi.sdk.business.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Opens the app's pages: web pages through {@link Router}, native pages by their intent action.
 */
public final class PageNavigator {

    public static final String ACTION_PERSON_INFO = "com.peltelin.driver.action.PERSON_INFO";
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_TITLE = "title";

    private static final PageNavigator INSTANCE = new PageNavigator();

    public static PageNavigator getInstance() {
        return INSTANCE;
    }

    /** Opens url, with the options' query appended; false when no page opens it. */
    public boolean openWebPage(Context context, String url, WebParams.Options options) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (options != null && !TextUtils.isEmpty(options.query)) {
            url = url + (url.contains("?") ? "&" : "?") + options.query;
        }
        return Router.getInstance().open(context, url);
    }

    /** Opens the driver's profile editing page; false when the app has no such page. */
    public boolean openPersonInfo(Context context, String uid, String title) {
        Intent intent = new Intent(ACTION_PERSON_INFO).setPackage(context.getPackageName())
                .putExtra(EXTRA_UID, uid).putExtra(EXTRA_TITLE, title);
        return Router.getInstance().start(context, intent);
    }
}
