// Stands in for the track SDK's ConfigType (com.didichuxing.tracklib.checker): the config a checker reads.
package com.didichuxing.tracklib.checker;

public enum ConfigType {
    ACCELERATION,
    JOLT
}
