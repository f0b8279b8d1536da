/*
 * Checks, under Robolectric, that StyledDialogFragment sizes its icon to 150 dp on each side and
 * its text to 18 sp once it is shown. The dialog is shown synchronously with showNow, so its views
 * exist before the assertions run. The expected dp and sp sizes are converted to pixels with the
 * activity's own display metrics.
 */
package ralbera.dialog;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StyledDialogFragmentTest {

    @Test
    public void iconIs150dpSquareAndTextIs18sp() {
        // setup() drives the activity through create, start and resume, so its fragment manager
        // can commit the dialog at once.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StyledDialogFragment dialog = new StyledDialogFragment(
                new DialogServiceProvider.DialogInfo.Builder().setTitle("t").build());
        dialog.showNow(activity.getSupportFragmentManager(), "styled");
        float density = activity.getResources().getDisplayMetrics().density;
        // Layout params hold whole pixels, so the dp size is rounded: at density 2.0 the expected
        // side is 300.
        assertEquals(Math.round(150 * density), dialog.getIconView().getLayoutParams().width);
        assertEquals(Math.round(150 * density), dialog.getIconView().getLayoutParams().height);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                activity.getResources().getDisplayMetrics());
        // Text size is a float in pixels, so it is compared with a tolerance of 0.01.
        assertEquals(px, dialog.getTextView().getTextSize(), 0.01f);
    }
}
