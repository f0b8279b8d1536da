/*
 * Adapts RpcService.Callback for subclasses: onSuccess and onFailure forward directly to the
 * abstract handleSuccess and handleFailure, which subclasses implement.
 */
package poi.rpc;

import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public abstract class RpcResultCallback<T> implements RpcService.Callback<T> {


    @Override
    public void onFailure(IOException e) {
        handleFailure(e);
    }

    @Override
    public void onSuccess(T t) {
        handleSuccess(t);
    }

    public abstract void handleSuccess(T t);

    public abstract void handleFailure(IOException e);

}
