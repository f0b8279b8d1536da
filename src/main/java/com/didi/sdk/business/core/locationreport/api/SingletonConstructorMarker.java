/*
 * Empty type whose only use is as the parameter type of LocationReportBusinessService's public
 * constructor.
 */
package com.didi.sdk.business.core.locationreport.api;

public final class SingletonConstructorMarker {
}
