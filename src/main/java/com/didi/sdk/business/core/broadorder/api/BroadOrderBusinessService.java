/*
 * Exposes the broad-order business as one eagerly built instance whose page provider is
 * PageTypeProvider.NONE.
 */
package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.api.PageTypeProvider;

/**
 * The broad-order (order broadcast) business.
 */
public final class BroadOrderBusinessService {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final BroadOrderBusinessService INSTANCE = new BroadOrderBusinessService();

    public static BroadOrderBusinessService getInstance() {
        return INSTANCE;
    }

    /** Names the pages of this business; none of them is in the app, so it names none. */
    public PageTypeProvider getPageTypeProvider() {
        return PageTypeProvider.NONE;
    }
}
