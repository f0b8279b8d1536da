/*
 * Sets up the single HH_SELECTOR tab. onCreate makes the tab's holder through the view-model
 * factory on every create and adds the tab's fragment only on a first create, since after
 * recreation the fragment manager restores it. The refresh button logs and then reloads through
 * the holder, and the page-show log carries the holder's session id.
 */
package com.didi.sdk.business.core.orderselector.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.orderselector.constants.OrderTabType;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

import orderselector.OrderSelectorLogger;

/**
 * The order selector: the tab's list of orders, which the refresh button loads again.
 */
public class OrderSelectorActivity extends BaseRawActivity {

    /** What the screen asks of a tab's view model. */
    public interface OrderSelectorHolder {
        /** Loads the tab's orders again. */
        void refresh();

        String getSessionId();
    }

    /**
     * Assigned in onCreate before the click listener can run, so the button never finds it null.
     */
    OrderSelectorHolder holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_orderselector_activity);
        holder = new OrderSelectorViewModelFactory().createViewModel(OrderTabType.HH_SELECTOR, this);
        if (savedInstanceState == null) {
            Fragment fragment = new OrderSelectorFragmentFactory().createFragment(OrderTabType.HH_SELECTOR);
            getSupportFragmentManager().beginTransaction().add(R.id.order_selector_container, fragment).commitNow();
        }
        findViewById(R.id.order_selector_refresh).setOnClickListener(v -> {
            OrderSelectorLogger.logRefresh();
            holder.refresh();
        });
        OrderSelectorLogger.logPageShow(holder.getSessionId());
    }
}
