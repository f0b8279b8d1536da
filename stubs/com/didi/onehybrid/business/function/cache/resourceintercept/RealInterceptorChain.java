// Stands in for the hybrid engine's RealInterceptorChain (com.didi.onehybrid...resourceintercept):
// hands a request to each interceptor in turn, from index on; past the last one the answer is null,
// and the WebView loads the request itself.
package com.didi.onehybrid.business.function.cache.resourceintercept;

import java.util.List;

import intercept.RequestWrapper;
import interceptor.Interceptor;
import response.Response;

public final class RealInterceptorChain implements Interceptor.Chain {

    private final List<? extends Interceptor> interceptors;
    private final int index;
    private final RequestWrapper request;

    public RealInterceptorChain(List<? extends Interceptor> interceptors, int index, RequestWrapper request) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
    }

    @Override
    public RequestWrapper request() {
        return request;
    }

    @Override
    public Response proceed(RequestWrapper request) {
        if (index >= interceptors.size()) {
            return null;
        }
        return interceptors.get(index).intercept3(new RealInterceptorChain(interceptors, index + 1, request));
    }
}
