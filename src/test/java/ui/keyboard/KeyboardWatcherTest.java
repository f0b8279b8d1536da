/*
 * Checks that KeyboardWatcher reports the keyboard as open or closed from how far the bottom of
 * the window's visible frame moves. The root view overrides getWindowVisibleDisplayFrame to return
 * a bottom that the test sets. The watcher measures either through refresh or through a dispatched
 * global layout, and it stops after detach.
 */
package ui.keyboard;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardWatcherTest {

    @Test
    public void frameBottomMovingMoreThan250PixelsOpensAndClosesTheKeyboard() {
        // A one-element array lets the anonymous view read a bottom that the test keeps changing.
        int[] bottom = {1800};
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect outRect) {
                outRect.set(0, 0, 1080, bottom[0]);
            }
        };
        List<String> events = new ArrayList<>();
        KeyboardWatcher watcher = new KeyboardWatcher();
        watcher.attach(root, new KeyboardStateListener() {
            @Override
            public void onKeyboardOpened(int keyboardSize) {
                events.add("open " + keyboardSize);
            }

            @Override
            public void onKeyboardClosed(int lastTop) {
                events.add("close " + lastTop);
            }
        });
        watcher.refresh();
        bottom[0] = 1600;
        // The drop from 1800 to 1600 is 200 pixels, which is within 250, so no event fires.
        watcher.refresh();
        bottom[0] = 1000;
        // Dispatching a global layout shows that the watcher also measures through its layout
        // listener; the drop to 1000 is reported as open with the value 1000.
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        bottom[0] = 1800;
        // Going back to 1800 reports a close with 1800.
        watcher.refresh();
        watcher.detach(root);
        bottom[0] = 1000;
        // After detach, the same drop to 1000 adds no event.
        watcher.refresh();
        assertEquals(List.of("open 1000", "close 1800"), events);
    }
}
