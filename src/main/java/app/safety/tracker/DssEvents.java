/*
 * Holds the method names of gateway calls as string constants. Most use the pf.dss prefix; the
 * others use different prefixes, so each value has to be sent exactly as written.
 */
package app.safety.tracker;

public interface DssEvents {
    String START_JOURNEY = "pf.dss.startJourney";
    String END_JOURNEY = "pf.dss.endJourney";
    String START_DISTRACTION = "pf.dss.startDistraction";
    String END_DISTRACTION = "pf.dss.endDistraction";
    String REPORT_DRIVING_RISK = "pf.dss.reportDrivingRisk";
    String GET_RULE_INFO = "pf.dss.getRuleInfo";
    String KOP_TIME = "kop.time";
    String REPORT_DRIVER_INFO = "pf.dss.reportDriverInfo";
    /**
     * These names carry their own namespaces, so they cannot be built from the pf.dss prefix.
     */
    String GET_WARN_DATA_BY_LOCATION = "dss.xuanwu.b.getDrivingWarnDataByLocation";
    String REPORT_SUDDEN_INFO = "pf.dss.reportSuddenInfo";
    String REPORT_RISK_BEHAVIOR = "pf.dss.reportRiskBehavior";
    String HEARTBEAT = "pf.dss.heatbeat";
    String HEARTBEAT_WITH_IMU = "pf.dss.heartbeatWithIMU";
    String DISTRACTION_EXEMPT = "pf.dss.distractionExempt";
    String UPLOAD_RISK_INFO = "pf.dss.uploadRiskInfo";
    String REPORT_COLLISION = "pf.dss.reportCollision";
    String RIDE_SAFE_CALL = "lj.dss.d.rideSafeCall";
    String RIDE_SAFE_POINTS = "lj.dss.d.rideSafePoints";
    String REPORT_BUMP_ALERT = "dss.xuanwu.b.reportBumpAlert";
}
