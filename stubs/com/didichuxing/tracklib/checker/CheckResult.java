// Stands in for the track SDK's CheckResult (com.didichuxing.tracklib.checker): what a checker found, with
// the data it found it in, or the jolt alert point, data version, city and warn type.
package com.didichuxing.tracklib.checker;

import com.didichuxing.tracklib.RiskBehavior;
import com.kuaidadi.wanxiang.jolt.bean.GeoLocation;

import java.util.List;

public class CheckResult {
    public final RiskBehavior behavior;
    public final List<?> data;
    public GeoLocation alertGeo;
    public String dataVersion;
    public int cityId;
    public int warnType;

    public CheckResult(RiskBehavior behavior, List<?> data) {
        this.behavior = behavior;
        this.data = data;
    }
}
