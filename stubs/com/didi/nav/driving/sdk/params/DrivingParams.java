// Stands in for the self-driving navigation SDK's DrivingParams (com.didi.nav.driving.sdk.params):
// the SDK's parameters, here the signed-in user that code sets.
package com.didi.nav.driving.sdk.params;

public class DrivingParams {

    public static class UserInfo {
        private final String userId;

        public UserInfo(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }

    private static final DrivingParams INSTANCE = new DrivingParams();
    private volatile UserInfo userInfo;

    public static DrivingParams getInstance() {
        return INSTANCE;
    }

    /** The user set last, or null before one is set. */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
    }
}
