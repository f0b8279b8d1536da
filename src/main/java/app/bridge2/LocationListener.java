/*
 * Callback for LocationChangeEvent objects, registered through
 * LocationService.addLocationListener.
 */
package app.bridge2;

import com.didichuxing.swarm.toolkit.LocationChangeEvent;

public interface LocationListener {
  void onLocationChanged(LocationChangeEvent event);
}
