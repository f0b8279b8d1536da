/*
 * Callback for the result of a login attempt: token and user ID, a failure, or a response object.
 */
package com.didi.thirdpartylogin.base;

import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;

public interface ThirdPartyLoginListener {
    void onSuccess(String accessToken, String uid);

    void onFailure(Exception e);

    void onResponse(ThirdPartyLoginResp resp);
}
