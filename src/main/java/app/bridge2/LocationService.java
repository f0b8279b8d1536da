/*
 * Location source that returns the current Location and city id on demand, with separate listener
 * registries for location changes and city changes.
 */
package app.bridge2;

import android.location.Location;

public interface LocationService {
  Location getLocation();
  String getCityId();

  void addLocationListener(LocationListener listener);
  void removeLocationListener(LocationListener listener);

  void addCityListener(CityChangeListener listener);
  void removeCityListener(CityChangeListener listener);
}
