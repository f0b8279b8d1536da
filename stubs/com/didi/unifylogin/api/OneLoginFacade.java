// Stand-in for the unified login SDK's facade: not logged in (an empty token) until a caller's own
// login call gives a token; keeps the law list handed to it.
package com.didi.unifylogin.api;

import java.util.ArrayList;
import java.util.List;

public final class OneLoginFacade {

    private static final LoginApi API = new LoginApi();
    private static final LawRecorder LAWS = new LawRecorder();

    public static LoginApi getApi() {
        return API;
    }

    public static LawRecorder sixzserdimz() {
        return LAWS;
    }

    public static final class LoginApi {
        private volatile String token = "";

        public String getToken() {
            return token;
        }

        public void login(String token) {
            this.token = token == null ? "" : token;
        }
    }

    public static final class LawRecorder {
        public final List<ILoginConfigApi.Law> laws = new ArrayList<>();

        public void sixzserdimz(List<ILoginConfigApi.Law> laws) {
            this.laws.clear();
            this.laws.addAll(laws);
        }
    }
}
