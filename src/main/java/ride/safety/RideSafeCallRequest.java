/*
 * Request model with two string parameters; getApi returns the fixed API name for this call.
 */
package ride.safety;

import com.didichuxing.tracklib.component.http.model.request.BaseRequest;

public class RideSafeCallRequest extends BaseRequest {
    public String requestParamA;
    public String requestParamB;

    @Override
    public String getApi() {
        return "lj.dss.d.rideSafeCall";
    }
}
