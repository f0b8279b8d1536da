// Stands in for the navigation SDK's DriverYawReason (com.didi.navi.core.model).
package com.didi.navi.core.model;

public class DriverYawReason {
}
