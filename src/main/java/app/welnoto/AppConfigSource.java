/*
 * Supplies the host app's debug flag and context; getChannel has a default body, so
 * implementations need only the other two methods.
 */
package app.welnoto;

import android.content.Context;

public interface AppConfigSource {
    boolean isDebug();

    Context getAppContext();

    default String getChannel() {
        return "";
    }
}
