// Stands in for the map SDK's GLSurfaceView (com.didi.hawaii.mapsdkv2.view), the renderer's GL view;
// only its EGL context factory contract is used.
package com.didi.hawaii.mapsdkv2.view;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class GLSurfaceView {

    public interface EGLContextFactory {
        EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig);

        void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context);
    }
}
