// Stand-in for the base SDK's BizAccessInterceptor (com.didichuxing.dfbasesdk.http): named by the risk
// services as the interceptor their calls go through.
package com.didichuxing.dfbasesdk.http;

public class BizAccessInterceptor {
}
