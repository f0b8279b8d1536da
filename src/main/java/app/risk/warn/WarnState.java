/*
 * Holds one warning's point, speed, type and alerting flag in public mutable fields; the getters
 * return them unchanged, and nothing here updates them.
 */
package app.risk.warn;

import mapmodel.GeoPoint;

public class WarnState {
  public GeoPoint geo;
  public boolean alerting;
  public float speed;
  public int warnType;

  public WarnState(GeoPoint geo, boolean alerting, float speed, int warnType){
    this.geo = geo;
    this.alerting = alerting;
    this.speed = speed;
    this.warnType = warnType;
  }

  public int getWarnType() {
    return warnType;
  }

  public float getSpeed() {
    return speed;
  }

  public GeoPoint getGeo() {
    return geo;
  }

  public boolean isAlerting() {
    return alerting;
  }
}
