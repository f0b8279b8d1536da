/*
 * Same jolt detection as JoltChecker, but with its own BicycleMonitorContext and warn data. Each
 * location becomes a GeoLocation of latitude, longitude and timestamp, and JoltDetector runs on
 * the executor. A hit is reported with the context's last alert point and warn type.
 */
package app.risk.checker;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.checker.BaseChecker;
import com.didichuxing.tracklib.checker.ConfigType;
import com.didichuxing.tracklib.checker.DetectResultCallback;
import com.didichuxing.tracklib.model.Location;
import com.kuaidadi.wanxiang.jolt.bean.BicycleMonitorContext;
import com.kuaidadi.wanxiang.jolt.bean.DrivingWarnData;
import com.kuaidadi.wanxiang.jolt.bean.GeoLocation;

import java.util.List;
import java.util.Map;

import joltalgo.JoltDetector;

public class JoltSpeedChecker extends BaseChecker<Location> implements WarnDataListener {

  public BicycleMonitorContext monitorContext = new BicycleMonitorContext();
  public int cityId;
  public String dataVersion;
  public Map<String, List<DrivingWarnData>> warnData;

  public JoltSpeedChecker(DetectResultCallback<Location> detectResultCallback) {
    super(detectResultCallback);
  }

  @Override
  public void updateData(int cityId, String dataVersion,
      Map<String, List<DrivingWarnData>> warnData) {
    this.cityId = cityId;
    this.dataVersion = dataVersion;
    this.warnData = warnData;
  }

  @NonNull
  @Override
  public ConfigType getConfigType() {
    return ConfigType.JOLT;
  }

  @Override
  public int getDataType() {
    return 4;
  }

  @Override
  public int getSceneFlags() {
    // Flags 3 set bits 1 and 2, so this checker is marked for both the scene JoltChecker declares
    // and the one AccelerationChecker declares.
    return 3;
  }

  @Override
  public void reset() {

  }

  @Override
  public void onData(@NonNull Location location) {
    final GeoLocation geoLocation = GeoLocation.builder()
        .latitude(location.getLatitude())
        .longitude(location.getLongitude())
        .timeStamp(location.getTimeStamp())
        .build();

    // warnData, dataVersion and cityId are read when the task runs, not when it is queued, so the
    // task sees an updateData call made in between.
    execute(new Runnable() {
      @Override
      public void run() {
        if (JoltDetector.detect(geoLocation, monitorContext, warnData)) {
          reportJolt(monitorContext.getLastAlertGeo(), dataVersion, cityId,
              monitorContext.getLastWarnType());
        }
      }
    });
  }
}
