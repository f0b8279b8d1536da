/*
 * Exposes one shared instance whose PageTypeProvider is NONE, so this business claims no page.
 */
package app.feature;

import com.didi.sdk.business.api.PageTypeProvider;

/**
 * The feature pages business.
 */
public final class FeatureService {

    private static final FeatureService INSTANCE = new FeatureService();

    public static FeatureService getInstance() {
        return INSTANCE;
    }

    /** Names the pages of this business; none of them is in the app, so it names none. */
    public PageTypeProvider getPageTypeProvider() {
        return PageTypeProvider.NONE;
    }
}
