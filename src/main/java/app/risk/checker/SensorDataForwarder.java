/*
 * Copies accuracy, bearing, speed in m/s and timestamp from each location into a GpsData and hands
 * it to the static JoltManager client, doing nothing while no client is set.
 */
package app.risk.checker;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.checker.CheckResult;
import com.didichuxing.tracklib.checker.Checker;
import com.didichuxing.tracklib.model.Location;

import jolt.JoltManager;
import joltmodel.GpsData;

public class SensorDataForwarder implements Checker<Location> {

  @Override
  public void reset() {

  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public boolean isSceneSupported(int type) {
    // Bitwise test against the flags: type 3 gives 3 & 2 = 2 and is supported, while type 1 gives
    // 0 and is not.
    return (type & getSceneFlags()) != 0;
  }

  @Override
  public int getSceneFlags() {
    return 2;
  }

  @Override
  public int getDataType() {
    return 4;
  }

  @Override
  public void onData(@NonNull Location location) {
    if (null == JoltManager.joltClient) {
      return;
    }
    // Forward each location to the Jolt client
    final GpsData sensorData = new GpsData();
    sensorData.accuracy = location.getAccuracy();
    sensorData.bearing = location.getBearing();
    sensorData.speed = location.getMSSpeed();
    sensorData.timeStamp = location.getTimeStamp();

    // Any exception from the client is printed and dropped, so onData never throws because of it.
    try {
      if (JoltManager.joltClient != null) {
        JoltManager.joltClient.updateGpsData(sensorData);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onStop() {

  }

  @Override
  public void onCheckResult(CheckResult result) {

  }
}
