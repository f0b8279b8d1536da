/*
 * Callback for CityChangeEvent objects, registered through LocationService.addCityListener.
 */
package app.bridge2;

import com.didichuxing.swarm.toolkit.CityChangeEvent;

public interface CityChangeListener {
  void onCityChanged(CityChangeEvent event);
}
