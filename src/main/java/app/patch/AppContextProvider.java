/*
 * A plain holder passed to the upgrade callback; both fields stay null until a caller fills them.
 */
package app.patch;

import android.content.Context;

import upgrademodel.UpgradeResponse;

/**
 * What the upgrade check hands its callback: the screen it was asked from and the answer.
 */
public class AppContextProvider {
    public Context context;
    public UpgradeResponse response;
}
