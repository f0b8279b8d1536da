/*
 * Feeds each location into JoltDetector on the executor, using the warn data most recently passed
 * to updateData and a BicycleMonitorContext kept across calls. When detection returns true, it
 * reports the jolt with the context's last alert point and warn type, plus the stored data version
 * and city id.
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

public class JoltChecker extends BaseChecker<Location> implements WarnDataListener {

  /**
   * One context is reused for every detection, so state from earlier locations carries into later
   * ones, and the alert point and type are read from it after a hit.
   */
  public BicycleMonitorContext monitorContext = new BicycleMonitorContext();
  public int cityId;
  public String dataVersion;
  public Map<String, List<DrivingWarnData>> warnData;

  public JoltChecker(DetectResultCallback<Location> detectResultCallback) {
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
    // Scene bit 1; JoltSpeedChecker uses 3, which covers this scene as well.
    return 1;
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
