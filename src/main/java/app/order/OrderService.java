/*
 * Gives the order business one shared instance, made when the class loads, whose page-type
 * provider is always PageTypeProvider.NONE.
 */
package app.order;

import com.didi.sdk.business.api.PageTypeProvider;

/**
 * The order business.
 */
public final class OrderService {

    private static final OrderService INSTANCE = new OrderService();

    public static OrderService getInstance() {
        return INSTANCE;
    }

    /** Names the pages of this business; none of them is in the app, so it names none. */
    public PageTypeProvider getPageTypeProvider() {
        return PageTypeProvider.NONE;
    }
}
