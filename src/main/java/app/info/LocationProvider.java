/*
 * Contract that supplies latitude and longitude as doubles, read through a Context.
 */
package app.info;

import android.content.Context;

public interface LocationProvider {
  double getLatitude(Context context);

  double getLongitude(Context context);
}
