/*
 * Callback that receives either an untyped result object or a boolean toggle state.
 */
package common.spi;

public interface ResultCallback {
    void onResult(Object result);

    void onToggled(boolean state);
}
