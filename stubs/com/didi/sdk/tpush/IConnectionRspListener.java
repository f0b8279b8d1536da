// Stands in for the push SDK's connection listener (com.didi.sdk.tpush): told the server's kick-off
// (sign-in) result, 0 when connected.
package com.didi.sdk.tpush;

public interface IConnectionRspListener {
    void onKickOffResult(int retCode);
}
