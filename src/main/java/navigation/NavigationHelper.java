/*
 * One process-wide instance that turns a NavInfo into a geo: URI and hands it to Router as an
 * ACTION_VIEW intent, returning Router's answer.
 */
package navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.Router;

/**
 * Starts navigation to a place: hands its point to the map app as a geo link.
 */
public final class NavigationHelper {

    private static final NavigationHelper INSTANCE = new NavigationHelper();

    public static NavigationHelper getInstance() {
        return INSTANCE;
    }

    /** Without an activity the app's context starts it; a null place starts nothing. */
    public boolean startNavigation(FragmentActivity activity, MapServiceProvider.NavInfo navInfo) {
        if (navInfo == null) {
            return false;
        }
        Context context = activity != null ? activity : AppProvider.getInstance().getAppContext();
        // For lat 39.9, lng 116.4 and the name Home this gives
        // "geo:39.9,116.4?q=39.9,116.4(Home)"; a null name leaves "()".
        String point = navInfo.lat + "," + navInfo.lng;
        // Only the name is URI-encoded; the coordinates go in as their plain string form.
        Uri uri = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(navInfo.name == null ? "" : navInfo.name) + ")");
        return Router.getInstance().start(context, new Intent(Intent.ACTION_VIEW, uri));
    }
}
