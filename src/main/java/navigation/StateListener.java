/*
 * Callback that receives a boolean enabled flag through onStateChanged.
 */
package navigation;

public interface StateListener {
    void onStateChanged(boolean enabled);
}
