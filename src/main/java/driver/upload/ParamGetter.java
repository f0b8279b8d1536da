/*
 * Supplies the current driver status message that each upload cycle sends.
 */
package driver.upload;

import com.didi.map.sdk.proto.driver.DriverStatus;

public interface ParamGetter {

    DriverStatus getDriverStatus();
}
