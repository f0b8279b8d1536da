package callback;

import com.didichuxing.foundation.rpc.RpcService;

/**
 * The result callback of a POI service request.
 */
public interface NetworkCallback<T> extends RpcService.Callback<T> {
}
