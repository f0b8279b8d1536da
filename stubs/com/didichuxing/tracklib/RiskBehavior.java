// Stands in for the track SDK's RiskBehavior (com.didichuxing.tracklib): the kind of risk a checker found.
package com.didichuxing.tracklib;

public enum RiskBehavior {
    ACCELERATION,
    JOLT
}
