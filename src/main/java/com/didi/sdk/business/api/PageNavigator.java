/*
 * Both methods build an intent limited to this app's package and return Router's result for it;
 * the extra keys are public so that receiving pages read the same names.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

    /** Opens url in the app's web page, with the options' query appended; false when no page opens it. */
    public boolean openWebPage(Context context, String url, WebParams.Options options) {
        // A null or empty url returns false without calling Router.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (options != null && !TextUtils.isEmpty(options.query)) {
            // Joins with & when the url already has a query: "page?a=1" with query "b=2" becomes
            // "page?a=1&b=2", and "page" becomes "page?b=2".
            url = url + (url.contains("?") ? "&" : "?") + options.query;
        }
        // Without options, the title extra is null and the title bar is shown; the url is parsed
        // as given, with no encoding.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName())
                .putExtra(EXTRA_TITLE, options != null ? options.title : null)
                .putExtra(EXTRA_SHOW_TITLE_BAR, options == null || options.showTitleBar);
        return Router.getInstance().start(context, intent);
    }

    /** Opens the driver's profile editing page; false when the app has no such page. */
    public boolean openPersonInfo(Context context, String uid, String title) {
        // The page is reached by its action, not its class, so whichever component in this package
        // handles ACTION_PERSON_INFO opens.
        Intent intent = new Intent(ACTION_PERSON_INFO).setPackage(context.getPackageName())
                .putExtra(EXTRA_UID, uid).putExtra(EXTRA_TITLE, title);
        return Router.getInstance().start(context, intent);
    }

    /** Whether the web page shows its title bar. */
    public static final String EXTRA_SHOW_TITLE_BAR = "showTitleBar";
}
