package com.didi.sdk.business.core.orderselector.api;

import com.didi.sdk.business.api.PageTypeProvider;

/**
 * The order-selector business.
 */
public final class OrderSelectorService {

    private static final OrderSelectorService INSTANCE = new OrderSelectorService();

    public static OrderSelectorService getInstance() {
        return INSTANCE;
    }

    /** Names the pages of this business; none of them is in the app, so it names none. */
    public PageTypeProvider getPageTypeProvider() {
        return PageTypeProvider.NONE;
    }
}
