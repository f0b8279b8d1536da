/*
 * Contract for device readings taken through a Context: CPU, memory, free storage, network speed,
 * battery temperature and battery level.
 */
package app.info;

import android.content.Context;

public interface SensorProvider {
  double getCpuUsage(Context context);

  float getMemoryUsage(Context context);

  long getStorageFree(Context context);

  double getNetworkSpeed(Context context);

  float getBatteryTemp(Context context);

  float getBatteryLevel(Context context);
}
