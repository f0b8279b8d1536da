/*
 * Implements OrderSelectorApi as one eagerly made instance. showOrderSelector starts
 * OrderSelectorActivity from the given activity. getPageTypeProvider hands out one shared provider
 * that maps that activity and the instant-order fragment to their logger page names and returns
 * null for every other page.
 */
package com.didi.sdk.business.core.orderselector.api;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.PageTypeProvider;
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity;
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListFragment;

import orderselector.OrderSelectorLogger;

/**
 * The order-selector business: opens the order selector (OrderSelectorApi) and names its pages.
 */
public final class OrderSelectorService implements OrderSelectorApi {

    private static final OrderSelectorService INSTANCE = new OrderSelectorService();

    public static OrderSelectorService getInstance() {
        return INSTANCE;
    }

    private final PageTypeProvider pageTypeProvider = new PageTypeProvider() {
        @Override
        public String getActivityPageType(Activity activity) {
            return activity instanceof OrderSelectorActivity ? OrderSelectorLogger.ORDER_SELECTOR_PAGE : null;
        }

        @Override
        public String getFragmentPageType(Fragment fragment) {
            return fragment instanceof InstantOrderListFragment ? OrderSelectorLogger.ORDER_SELECTOR_INSTANT_PAGE : null;
        }
    };

    /** Names the order selector and its instant-order list. */
    public PageTypeProvider getPageTypeProvider() {
        return pageTypeProvider;
    }

    @Override
    public void showOrderSelector(Activity activity) {
        // A plain explicit intent with no extras or flags; the activity sets up its own tab.
        activity.startActivity(new Intent(activity, OrderSelectorActivity.class));
    }
}
