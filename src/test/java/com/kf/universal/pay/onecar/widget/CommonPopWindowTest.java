/*
 * Drives CommonPopWindow through Tips, a minimal subclass that supplies the layout, offsets of 0
 * and 4, outside touch and a formatter that prefixes "Tip: ". While a bubble is showing, showAt
 * returns that same PopupWindow, and its text view holds the formatted text. After hide, showAt
 * builds a fresh window.
 */
package com.kf.universal.pay.onecar.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kf.universal.pay.onecar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonPopWindowTest {

    static class Tips extends CommonPopWindow {
        Tips(Activity activity) {
            super(activity);
        }

        @Override
        public int getLayoutId() {
            return R.layout.universal_common_pop_window;
        }

        @Override
        public int getXOffset(View anchor) {
            return 0;
        }

        @Override
        public int getYOffset(View anchor) {
            return 4;
        }

        @Override
        public boolean isOutsideTouchable() {
            return true;
        }

        @Override
        public CharSequence formatTipsText(String text) {
            return "Tip: " + text;
        }
    }

    @Test
    public void showAtShowsOneBubbleUntilItIsHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(anchor, 100, 100);
        // The anchor sits in the activity's content, so it is attached to a window the popup can
        // be shown over.
        activity.setContentView(root);
        Tips tips = new Tips(activity);
        tips.setTipsText("prepay saves time");

        PopupWindow shown = tips.showAt(anchor);

        assertTrue(shown.isShowing());
        // A second showAt while showing gives back the shown window and opens no second bubble.
        assertSame(shown, tips.showAt(anchor));
        assertEquals("Tip: prepay saves time",
                ((TextView) shown.getContentView().findViewById(R.id.pay_tips_text)).getText().toString());
        tips.hide();
        // Once hidden, the old window is not reused.
        assertNotSame(shown, tips.showAt(anchor));
    }
}
