/*
 * Contract to attach a keyboard listener to a view, recheck, and detach.
 */
package ui.keyboard;

import android.view.View;

public interface KeyboardHelper {
    void attach(View view, KeyboardStateListener listener);

    void refresh();

    void detach(View view);
}
