package com.kf.universal.base.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayHybridModuleTest {

    @Test
    public void selectedCouponClosesThePageWithTheCouponAndCombinationFlag() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PayHybridModule module = new PayHybridModule(() -> page);

        module.selectedCoupon(new JSONObject("{\"coupon_id\":\"c-9\",\"select_best_combination\":1}"), null);

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("c-9", result.getStringExtra("para_coupons_select"));
        assertEquals(1, result.getIntExtra("para_select_best_combination", -1));
        assertTrue(page.isFinishing());
    }

    @Test
    public void cancelledCouponReturnsAnEmptyId() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        new PayHybridModule(() -> page).cancelSelectedCoupon(new JSONObject(), null);

        assertEquals("", shadowOf(page).getResultIntent().getStringExtra("para_coupons_select"));
    }
}
