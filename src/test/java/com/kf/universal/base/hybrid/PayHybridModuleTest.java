/*
 * Checks that the pay web page's bridge module, when page script reports a chosen or cancelled
 * coupon, finishes the page with an OK result carrying the coupon id and the combination flag.
 * openCouponPage has a presenter start the web page for a result from a host activity, then builds
 * that page from the captured intent. call finds the bridge object registered on the page's web
 * view and invokes a module function by name with JSON arguments, just as page script would.
 */
package com.kf.universal.base.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fin.pay.web.FinPayWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import fusion.container.FusionWebContainer;
import pay.page.BasePayPresenter;
import payview.PayView;

@RunWith(RobolectricTestRunner.class)
public class PayHybridModuleTest {

    /** The pay page that the host opened, whose page script calls the module through the bridge. */
    private static FinPayWebActivity openCouponPage(Activity host) {
        // Only openWebPage is exercised, so the other presenter methods are left empty.
        new BasePayPresenter<PayView>() {
            public void handleActivityResult(int requestCode, int resultCode, Intent data) { }
            public void onCreateView() { }
            public void initView() { }
        }.openWebPage(host, "https://pay.example/coupons", 5);
        // Robolectric records startActivityForResult instead of launching, so the page is built by
        // hand from the recorded intent and gets the same extras the host sent.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        return Robolectric.buildActivity(FinPayWebActivity.class, started.intent).setup().get();
    }

    private static void call(FinPayWebActivity page, String function, String args) {
        FusionWebContainer.Bridge bridge = (FusionWebContainer.Bridge) shadowOf(page.getWebView())
                .getJavascriptInterface(FusionWebContainer.BRIDGE_INTERFACE);
        bridge.invoke(PayHybridModule.HYBRID_MODULE_NAME, function, args, null);
    }

    @Test
    public void selectedCouponClosesThePageWithTheCouponAndCombinationFlag() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FinPayWebActivity page = openCouponPage(host);

        // The flag 1 must come back as an int extra; the -1 default below tells a missing extra
        // apart from 0.
        call(page, "selectedCoupon", "{\"coupon_id\":\"c-9\",\"select_best_combination\":1}");

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("c-9", result.getStringExtra("para_coupons_select"));
        assertEquals(1, result.getIntExtra("para_select_best_combination", -1));
        assertTrue(page.isFinishing());
    }

    @Test
    public void cancelledCouponReturnsAnEmptyId() {
        FinPayWebActivity page = openCouponPage(Robolectric.buildActivity(Activity.class).setup().get());

        call(page, "cancelSelectedCoupon", "{}");

        // A cancel gives an empty id, not an absent extra, for which getStringExtra would return
        // null.
        assertEquals("", shadowOf(page).getResultIntent().getStringExtra("para_coupons_select"));
    }
}
