/*
 * Detects a sustained speed-up in a stream of locations. onData compares each location with the
 * one before it. While speed keeps rising, it collects the earlier point in a TimedCache. When a
 * step stops being positive, it adds the last point and schedules run. run drains the points and
 * checks the acceleration between the first and last, and the time they span, against
 * CheckerConfig, then reports an ACCELERATION risk with the whole list.
 */
package app.risk.checker;

import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import app.safety.tracker.TimedCache;
import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.checker.BaseChecker;
import com.didichuxing.tracklib.checker.ConfigType;
import com.didichuxing.tracklib.checker.DetectResultCallback;
import com.didichuxing.tracklib.model.Location;

import java.util.List;

import util.TrackLog;

/**
 * 加速度检测器
 */
public class AccelerationChecker extends BaseChecker<Location> {
  public static final String TAG = "LocAccelerationChecker";
  /**
   * Previous location seen by onData; it is null only before the first call, so the first location
   * never triggers anything.
   */
  public Location lastLocation;
  public TimedCache<Location> window;
  public CheckerConfig config = new CheckerConfig();

  public AccelerationChecker(CheckerConfig config, DetectResultCallback<Location> detectResultCallback) {
    super(detectResultCallback);
    this.window =
        new TimedCache<>(10 * DateUtils.SECOND_IN_MILLIS);
    if (config != null) {
      this.config = config;
    }
  }

  @NonNull
  @Override
  public ConfigType getConfigType() {
    return ConfigType.ACCELERATION;
  }

  @Override
  public int getDataType() {
    return 4;
  }

  @Override
  public int getSceneFlags() {
    return 2;
  }

  @Override
  public void reset() {

  }

  @Override
  public void run() {
    List<Location> l = window.drainAll();
    // Runs with fewer than minSampleCount points (default 3) end without a report; e.g. 2 m/s to
    // 10 m/s over 3000 ms gives 2.67, which is at least 2, and 3000 is at least 2000, so a risk is
    // reported.
    if (l.size() >= config.minSampleCount) {
      Location first = l.get(0);
      Location last = l.get(l.size() - 1);
      long duration = last.getTimeStamp() - first.getTimeStamp();
      if (computeAcceleration(first, last) >= config.accelerationThreshold
          && duration >= config.durationThreshold) {
        TrackLog.log(TAG, "[onRiskFound] a: " + computeAcceleration(first, last) + " duration: " + duration);
        onRiskFound(RiskBehavior.ACCELERATION, l);
      }
    }
    setChecking(false);
  }

  @Override
  public void onData(@NonNull Location nowLocation) {
    if (lastLocation != null) {
      float acceleration = computeAcceleration(lastLocation, nowLocation);
      if (acceleration > 0.) {
        window.add(lastLocation);
      } else if (!window.isEmpty()) {
        setChecking(true);
        window.add(lastLocation);
        execute(this);
      }
    }
    lastLocation = nowLocation;
  }

  public final float computeAcceleration(@NonNull Location last, @NonNull Location now) {
    float lastMSSpeed = last.getMSSpeed();
    float nowMSSpeed = now.getMSSpeed();
    long lastTimeStamp = last.getTimeStamp();
    long nowTimeStamp = now.getTimeStamp();
    // Speed change per timestamp unit times 1000: 5 to 8 m/s over 1000 gives 3; equal timestamps
    // return 0, which onData treats as the end of a run.
    if (lastTimeStamp != nowTimeStamp)
      return (nowMSSpeed - lastMSSpeed) / (nowTimeStamp - lastTimeStamp) * 1000;
    else
      return 0;
  }
}
