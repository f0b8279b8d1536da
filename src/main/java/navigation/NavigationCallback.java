/*
 * Receives a failure message, completion, or an updated RouteSnapshot during navigation.
 */
package navigation;

public interface NavigationCallback {

    void onFailed(String errorMessage);

    void onFinished();

    void onRouteUpdated(RouteSnapshot route);
}
