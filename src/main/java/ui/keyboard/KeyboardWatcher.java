/*
 * Infers soft keyboard changes from the bottom edge of the window's visible frame. attach
 * registers a layout listener on the root view's observer, and each layout pass or refresh call
 * runs checkKeyboard. checkKeyboard compares the new bottom with lastBottom and notifies the
 * listener. detach unregisters the layout listener and clears the listener and root.
 */
package ui.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener, KeyboardHelper {

    public final Rect visibleFrame = new Rect();
    public View rootView;
    public int lastBottom;
    public KeyboardStateListener listener;
    public boolean fullScreen = false;
    /**
     * attach and detach both use this object, so removal matches what was added; attach never
     * registers the class's own onGlobalLayout.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> checkKeyboard();

    public KeyboardWatcher(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public KeyboardWatcher() {
        fullScreen = false;
    }

    public void onGlobalLayout() {
        checkKeyboard();
    }

    public void attach(View view, KeyboardStateListener listener) {
        if (view == null || listener == null) {
            return;
        }
        rootView = view.getRootView();
        if (rootView == null) {
            return;
        }
        ViewTreeObserver vto = rootView.getViewTreeObserver();
        // A dead observer cannot take listeners, so attach returns leaving listener unset.
        if (vto == null || !vto.isAlive()) {
            return;
        }
        this.listener = listener;
        vto.addOnGlobalLayoutListener(globalLayoutListener);
    }

    public void refresh() {
        checkKeyboard();
    }

    public void detach(View view) {
        listener = null;
        if (rootView != null) {
            ViewTreeObserver vto = rootView.getViewTreeObserver();
            if (vto != null && vto.isAlive()) {
                vto.removeOnGlobalLayoutListener(globalLayoutListener);
            }
        }
        rootView = null;
    }

    // Compares the bottom of the visible window frame with the last one to detect the soft keyboard opening or closing.
    public final void checkKeyboard() {
        if (rootView == null) {
            return;
        }
        visibleFrame.bottom = 0;
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        int bottom = visibleFrame.bottom;
        // The first reading, while lastBottom is 0, only records the bottom; in full-screen mode
        // it also reports an open keyboard when bottom is over 250 px above the root height, e.g.
        // height 2000 and bottom 1200 give 800.
        if (lastBottom != bottom && lastBottom == 0) {
            if (fullScreen && (rootView.getHeight() - bottom) > 250) {
                listener.onKeyboardOpened(bottom);
            }
            lastBottom = bottom;
            return;
        }
        // Changes under 150 px are absorbed here, so neither check below fires; a change of
        // exactly 150 updates nothing.
        if (Math.abs(bottom - lastBottom) < 150) {
            lastBottom = bottom;
        }
        // A drop over 150 px moves lastBottom, but only one over 250 is reported, e.g. 2000 to
        // 1100 gives 900 and onKeyboardOpened(1100).
        if (lastBottom - bottom > 150) {
            if ((lastBottom - bottom) > 250 && listener != null) {
                listener.onKeyboardOpened(bottom);
            }
            lastBottom = bottom;
            return;
        }
        // A rise over 150 px is the mirror case, e.g. 1100 to 2000 calls onKeyboardClosed(2000).
        if (bottom - lastBottom > 150) {
            if ((bottom - lastBottom) > 250 && listener != null) {
                listener.onKeyboardClosed(bottom);
            }
            lastBottom = bottom;
        }
    }
}
