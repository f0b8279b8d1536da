/*
 * Checks how UpgradeDialogManager picks and drives its upgrade dialog. When the custom UpgradeView
 * set in UpgradeConfig throws on every call, the manager replaces the request dialog with the
 * default UpgradeDialog. It clamps the width ratio and sizes the window with it, shows progress as
 * text and as a bar, and reports show and ignore to the listener. An application context or a null
 * response shows no dialog. The UpgradeConfig fields are static, so they are reset after each
 * test.
 */
package upgrade.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.didi.sdk.tools.utils.ScreenUtils;
import com.didichuxing.upgrade.sdk.UpgradeConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import upgrademodel.UpgradeResponse;

@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogManagerTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * Records listener calls in order, so the last assertion can check that dismiss is not among
     * them.
     */
    private final UpgradeDialog.UpgradeListener listener = new UpgradeDialog.UpgradeListener() {
        public void onShow() { calls.add("show"); }
        public void onIgnore() { calls.add("ignore"); }
        public void onUpgrade(UpgradeResponse response) { calls.add("upgrade"); }
        public void onDismiss() { calls.add("dismiss"); }
    };

    @After
    public void tearDown() {
        UpgradeConfig.customUpgradeView = null;
        UpgradeConfig.dialogWidthRatio = 0;
    }

    @Test
    public void failingCustomViewFallsBackToTheClampedDefaultDialogWithProgress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A dynamic proxy throws from every UpgradeView method, which forces the fallback to the
        // default dialog.
        UpgradeConfig.customUpgradeView = (UpgradeView) Proxy.newProxyInstance(UpgradeView.class.getClassLoader(),
                new Class<?>[]{UpgradeView.class}, (proxy, method, args) -> {
                    throw new IllegalStateException("no view");
                });
        // 0.95 is above the limit, and the test expects it to be stored back as 0.88.
        UpgradeConfig.dialogWidthRatio = 0.95;
        UpgradeDialogManager manager = new UpgradeDialogManager();
        manager.showRequestDialog(activity);
        // Keeps the request dialog so the test can check that showUpgrade closes it.
        Dialog request = manager.dialog;
        UpgradeResponse response = new UpgradeResponse();
        response.title = "Version 2";
        response.confirmText = "Upgrade";

        manager.showUpgrade(activity, response, listener);

        assertFalse(request.isShowing());
        UpgradeDialog dialog = (UpgradeDialog) manager.dialogView;
        assertTrue(dialog.isShowing());
        assertEquals(0.88, UpgradeConfig.dialogWidthRatio, 0);
        // The window width is 0.88 of the screen width, truncated to an int.
        assertEquals((int) (0.88 * ScreenUtils.getScreenWidth()), dialog.getWindow().getAttributes().width);
        assertEquals(View.VISIBLE, dialog.ignoreButton.getVisibility());

        manager.updateProgress(42);
        // After the out-of-range 150, the text and the bar still show 42.
        manager.updateProgress(150);
        // Once progress is shown, the confirm button is hidden.
        assertEquals(View.GONE, dialog.confirmButton.getVisibility());
        assertEquals("Downloading 42%", dialog.progressText.getText().toString());
        assertEquals(42, dialog.progressBar.getProgress());

        // Clicking ignore closes the dialog and reports ignore.
        dialog.ignoreButton.performClick();
        assertFalse(dialog.isShowing());
        // Only hide() tells the listener of a dismiss.
        assertEquals("[show, ignore]", calls.toString());
    }

    @Test
    public void applicationContextOrNoAnswerShowsNothing() {
        UpgradeDialogManager manager = new UpgradeDialogManager();
        // An application context and then a null response are both refused, so no dialog is ever
        // created.
        manager.showUpgrade(org.robolectric.RuntimeEnvironment.getApplication(), new UpgradeResponse(), listener);
        manager.showUpgrade(Robolectric.buildActivity(Activity.class).setup().get(), null, listener);
        assertFalse(manager.isDialogShowing());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
