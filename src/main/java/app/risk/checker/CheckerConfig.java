/*
 * Tunable thresholds for the risk checkers, held as public fields with defaults;
 * AccelerationChecker reads accelerationThreshold, durationThreshold and minSampleCount.
 */
package app.risk.checker;

import android.text.format.DateUtils;

/**
 * 检测配置
 */
public class CheckerConfig {
  /**
   * 加(减)速度判定的阈值
   */
  public float accelerationThreshold = 2f;
  /**
   * 加速度持续时间
   */
  public long durationThreshold = 2000;
  /**
   * Fewest collected points AccelerationChecker needs before it evaluates a run.
   */
  public int minSampleCount = 3;
  public int brakeSampleCount = 3;
  public int swerveSampleCount = 3;
  public int speedSampleCount = 4;
  public int turnSampleCount = 6;
  public double maxTurnSpeed = 35;
  public double brakeSpeed = 12;
  public double hardBrakeSpeed = 20;
  public double turnAngleLimit = 5;
  public double swerveAngleLimit = 5;
  /**
   * 算法窗口期时长
   */
  public long windowMillis = 16 * DateUtils.SECOND_IN_MILLIS;
}
