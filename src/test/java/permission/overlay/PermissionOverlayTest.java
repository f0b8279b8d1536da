/*
 * Tests that PermissionOverlay adds one view to the activity's decor view. That view shows the
 * title and description resources for the requested permission. dismiss removes it again, and
 * showCustom shows nothing when either text is empty. Child counts are compared with a count taken
 * before showing, so views the activity already has do not affect the result.
 */
package permission.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.keyreport.R;
import com.didi.sdk.keyreport.permission.Permisssion;
import com.peltelin.driver.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionOverlayTest {

    @Test
    public void overlayTellsWhatThePermissionIsForUntilDismissed() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        // The count before showing is the baseline; showing adds exactly one child and a refused
        // show adds none.
        int children = decor.getChildCount();
        PermissionOverlay.INSTANCE.showPermission(home, Permisssion.CAMERA);
        assertEquals(children + 1, decor.getChildCount());
        // The camera title and description resources fill the two text views inside the overlay.
        assertEquals(home.getString(R.string.map_permission_camera_title),
                ((TextView) decor.findViewById(R.id.permission_name)).getText().toString());
        assertEquals(home.getString(R.string.map_permission_camera_desc),
                ((TextView) decor.findViewById(R.id.permission_desc)).getText().toString());
        PermissionOverlay.INSTANCE.dismiss();
        // After dismiss the overlay's views can no longer be found in the decor view.
        assertNull(decor.findViewById(R.id.permission_name));

        // Without both texts nothing shows.
        PermissionOverlay.INSTANCE.showCustom(home, "Camera", "");
        assertEquals(children, decor.getChildCount());
    }
}
