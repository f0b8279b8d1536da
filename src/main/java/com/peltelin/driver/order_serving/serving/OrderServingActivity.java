/*
 * Creates the serving map view, binds a FlowMapPresenter to it and passes every lifecycle callback
 * on to the presenter. The presenter gets its view before sixqujwl receives the saved state, and
 * refreshOrderStatus then runs once on creation. On the way up the presenter is called after
 * super; in onPause, onStop and onDestroy it is called before super, while the activity is still
 * in its previous state.
 */
package com.peltelin.driver.order_serving.serving;

import android.os.Bundle;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.order_serving.serving.component.map.presenter.FlowMapPresenter;
import com.peltelin.driver.order_serving.serving.component.map.view.FlowMapView;

/**
 * The page of the orders in service: the serving map, whose presenter draws the current order's
 * stage and follows the order broadcasts while the page lives.
 */
public class OrderServingActivity extends BaseRawActivity {

    private FlowMapPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlowMapView mapView = new FlowMapView(this);
        setContentView(mapView);
        presenter = new FlowMapPresenter(this);
        presenter.setView(mapView);
        presenter.sixqujwl(savedInstanceState);
        presenter.refreshOrderStatus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.sixgehqaodlk();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.sixkrepwrwrn();
    }

    @Override
    protected void onPause() {
        presenter.sixjwfwrjtil();
        super.onPause();
    }

    @Override
    protected void onStop() {
        presenter.sixhkzvquy();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.sixidkozp();
        super.onDestroy();
    }
}
