/*
 * Callback that supplies the most recent NavLocation whenever it is asked.
 */
package navigation;

public interface LatestLocationListener {

    NavLocation getLatestLocation();
}
