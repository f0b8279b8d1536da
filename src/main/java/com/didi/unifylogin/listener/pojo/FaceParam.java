/*
 * Carries face-check parameters: a token, a scene and an enabled flag set through chained with-
 * methods that return the same object, plus a code with a plain setter. All fields are public and
 * default to null, false and 0.
 */
package com.didi.unifylogin.listener.pojo;

public class FaceParam {
    public String token;
    public String scene;
    public boolean enabled;
    public int code;

    public FaceParam withToken(String token) {
        this.token = token;
        return this;
    }

    public FaceParam withEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public FaceParam withScene(String scene) {
        this.scene = scene;
        return this;
    }

    public String getToken() {
        return token;
    }

    public String getScene() {
        return scene;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
