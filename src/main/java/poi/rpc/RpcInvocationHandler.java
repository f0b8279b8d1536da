/*
 * Forwards every call made on a dynamic proxy to the wrapped RpcService by reflection, with the
 * same method and arguments.
 */
package poi.rpc;

import com.didichuxing.foundation.rpc.RpcService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runs each call of a service proxy on the service it wraps.
 */
public class RpcInvocationHandler implements InvocationHandler {

    private final RpcService service;

    public RpcInvocationHandler(RpcService service) {
        this.service = service;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            // The cause is rethrown instead of the reflection wrapper, so callers see the
            // service's own exception; a checked InvocationTargetException escaping invoke would
            // reach them as UndeclaredThrowableException.
            throw e.getCause();
        }
    }
}
