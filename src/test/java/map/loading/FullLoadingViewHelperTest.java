/*
 * Checks that FullLoadingViewHelper adds at most one loading layout, found by
 * R.id.ddvoice_full_loading_layout_id, to an activity's decor view, and removes it again on hide.
 */
package map.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.sdk.assistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullLoadingViewHelperTest {

    @Test
    public void oneLoadingViewPerRootShownAndRemoved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        int children = root.getChildCount();

        FullLoadingViewHelper.showLoading(activity);
        FullLoadingViewHelper.showLoading(activity);
        // The second show finds the existing layout and adds nothing, so the child count grows by
        // exactly one.
        assertEquals(children + 1, root.getChildCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ddvoice_full_loading_layout_id).getVisibility());

        FullLoadingViewHelper.hideLoading(activity);
        assertEquals(children, root.getChildCount());
        // hide takes the view out of the root instead of only making it invisible.
        assertNull(root.findViewById(R.id.ddvoice_full_loading_layout_id));
        // A null activity is accepted and does nothing.
        FullLoadingViewHelper.hideLoading((Activity) null);
    }
}
