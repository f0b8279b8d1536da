/*
 * Wraps the router view at full size in a FrameLayout and passes the create and destroy lifecycle
 * steps on to it.
 */
package com.peltelin.driver.order_serving.serving.component.map.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.didichuxing.map.maprouter.sdk.base.sixpvlgylv_2;

/**
 * The serving map: the map router's view, following its page's life.
 */
public class FlowMapView extends FrameLayout {

    private final sixpvlgylv_2 routerView;

    public FlowMapView(Context context) {
        super(context);
        routerView = new sixpvlgylv_2(context);
        addView(routerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The router's presenter, which draws each stage's route. */
    public sixpvlgylv_2.sixydjlkwu_2 getPresenter() {
        // Returns the router view's own presenter; FlowMapView keeps no presenter of its own.
        return routerView.getPresenter();
    }

    /**
     * Passes the saved state straight to the router view; it is null on a first start.
     */
    public void onCreate(Bundle bundle) {
        routerView.onCreate(bundle);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        routerView.onDestroy();
    }
}
