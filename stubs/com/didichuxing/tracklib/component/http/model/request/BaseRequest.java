// Stand-in for the safety track library's request base (com.didichuxing.tracklib): a request
// names the API it calls; its public fields are the parameters the library sends.
package com.didichuxing.tracklib.component.http.model.request;

public abstract class BaseRequest {

    public abstract String getApi();
}
