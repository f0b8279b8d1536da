/*
 * Builds RPC clients and services from one RpcServiceFactory created around a required non-null
 * Context. Services are returned wrapped in a dynamic proxy so every call passes through
 * RpcInvocationHandler.
 */
package poi.rpc;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcResponse;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.lang.reflect.Proxy;

public class RpcServiceProvider {

    public RpcServiceFactory factory = null;

    public RpcServiceProvider(Context context) {
        if (null == context) {
            throw new IllegalArgumentException("baseModel:context空");
        }
        factory = new RpcServiceFactory(context);
    }

    /**
     * Returns null only if the public factory field was set to null after construction.
     */
    public Context getContext() {
        return factory == null ? null : factory.sixydjlkwu();
    }

    /**
     * Returns null for a null or empty name, or when factory is null. The client type is inferred
     * from the call site.
     */
    public <T extends RpcClient<? extends RpcRequest, ? extends RpcResponse>> T createClient(String name) {
        if (!TextUtils.isEmpty(name) && factory != null) {
            return factory.sixowfuhcf(name);
        }
        return null;
    }

    /**
     * The proxy implements every interface of the service's class and is loaded by its class
     * loader. Each call on the returned object therefore goes to RpcInvocationHandler, which holds
     * the real service. The cast is unchecked, so T must be one of those interfaces.
     */
    public <T extends RpcService> T createService(Class<T> rpcService, String host) {
        final RpcService service = factory.sixfunrtwxb(rpcService, host);
        RpcInvocationHandler invocationHandler = new RpcInvocationHandler(service);
        return (T) Proxy.newProxyInstance(
                service.getClass().getClassLoader(),
                service.getClass().getInterfaces(),
                invocationHandler);
    }

}
