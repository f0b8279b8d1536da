/*
 * Receives keyboard open and close events; KeyboardWatcher passes the visible frame's bottom to
 * both.
 */
package ui.keyboard;

public interface KeyboardStateListener {
    void onKeyboardOpened(int keyboardSize);

    void onKeyboardClosed(int lastTop);
}
