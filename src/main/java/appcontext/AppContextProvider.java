package appcontext;

import com.didichuxing.omega.sdk.Omega;

/**
 * Ids of this install that requests carry.
 */
public final class AppContextProvider {

    /** The install's analytics id, the same in every request of this process. */
    public static String getSuuid() {
        return Omega.getOmegaId();
    }
}
