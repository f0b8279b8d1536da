/*
 * Callback interface that is handed one boolean whenever a flag changes.
 */
package callbacks;

public interface FlagListener {
    void onFlagChanged(boolean paramBoolean);
}
