/*
 * Supplies the GLSurfaceView with EGL contexts: createContext builds an OpenGL ES 3 context from
 * the display and config it is given, and destroyContext releases one, catching exceptions so
 * nothing is thrown to the caller.
 */
package map.enlarge;

import com.didi.hawaii.mapsdkv2.view.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public final class EglContextFactory implements GLSurfaceView.EGLContextFactory {

    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_CONTEXT_CLIENT_VERSION_3 = 0x3;

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
        // The pair asks EGL for client version 3 (OpenGL ES 3), and EGL_NONE ends the attribute
        // list.
        int[] attrib_list = {
                EGL_CONTEXT_CLIENT_VERSION, EGL_CONTEXT_CLIENT_VERSION_3,
                EGL10.EGL_NONE
        };

        // EGL_NO_CONTEXT as the share argument gives this context no shared GL objects.
        EGLContext context = egl.eglCreateContext(display,
                eglConfig,
                EGL10.EGL_NO_CONTEXT,
                attrib_list);

        if (context == EGL10.EGL_NO_CONTEXT) {
            new StringBuilder().append("eglCreateContext Error! eglGetError: ")
                    .append(egl.eglGetError());
        }

        // On failure EGL_NO_CONTEXT is returned unchanged, so the caller sees the failure value.
        return context;
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        try {
            if (!egl.eglDestroyContext(display, context)) {
                new StringBuilder().append("eglDestroyContext Error! eglGetError: ")
                        .append(egl.eglGetError());
            }
        } catch (Exception e) {

            new StringBuilder().append(" Exception Message: ")
                    .append(e.getMessage());
        }
    }
}
