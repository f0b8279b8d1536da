/*
 * Wraps a native enlarged-view engine identified by a long handle. create must run first: it
 * obtains the handle and a JNI context, sets size and corners, and registers a callback that
 * routes native image and bubble requests to an EnlargeImageProvider. Apart from the static
 * checkData, every method returns early or reports false while the handle is 0. destroy frees the
 * native objects and zeroes the handle, so later calls fall back to those no-op paths.
 */
package map.enlarge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.mapsdkv2.core.LoadedImage;
import com.didi.hawaii.mapsdkv2.jni.DELCornerType;
import com.didi.hawaii.mapsdkv2.jni.DELStyle;
import com.didi.hawaii.mapsdkv2.jni.MapEngineJNI;
import com.didi.hawaii.mapsdkv2.jni.SwigEnlargeCallback;

public class EnlargeEngine {
    public interface EnlargeImageProvider {
        LoadedImage loadImage(int uid, @NonNull String text);

        LoadedImage createBubble(@NonNull String text, int lanId, int arrowDir);
    }

    /**
     * Zero means the engine is not created yet or has been destroyed; isValid and the early
     * returns depend on this.
     */
    public long handle;
    /**
     * Created in create and released in destroy; it is passed with the callback when the callback
     * is registered.
     */
    public long jniContext;
    /**
     * Set in create and cleared in destroy; holds the object handed to the native side by
     * EnlargeSetCallback_Wrap.
     */
    @Nullable public SwigEnlargeCallback callback;

    /**
     * Becomes true on the first renderFrameSeconds call while valid; destroy does not reset it.
     */
    public boolean renderStarted = false;

    /**
     * Static, so it works without a handle; a null array throws NullPointerException at
     * data.length.
     */
    public static boolean checkData(byte[] data) {
        return MapEngineJNI.EnlargeCheckData_Wrap(data, data.length);
    }

    public final boolean isValid() {
        return handle != 0;
    }

    public void setVisible(String id, boolean visible) {
        if (!isValid()) {
            return;
        }

        MapEngineJNI.DELSetVisible(handle, id, visible);
    }

    public boolean renderFrameSeconds() {
        if (!isValid()) {
            return false;
        }
        if (!renderStarted) {
            renderStarted = true;
        }
        // The result comes straight from the native render call, so a true or false is only
        // reported once the handle is set.
        return MapEngineJNI.EnlargeRenderFrameSeconds_Wrap(handle);
    }

    public void setSize(float width, float height) {
        if (!isValid()) {
            return;
        }

        // The casts truncate, so a width of 320.7f reaches the engine as 320.
        MapEngineJNI.DELSetSize(handle, (int)width, (int)height);
    }

    public void setStyle(boolean darkStyle) {
        if (!isValid()) {
            return;
        }

        MapEngineJNI.DELSetStyle(handle, darkStyle ? DELStyle.DELStyle_Night : DELStyle.DELStyle_Day);
    }

    public void removeData(String id) {
        if (!isValid()) {
            return;
        }

        MapEngineJNI.DELRemoveData(handle, id);
    }

    public void requestDisplay() {
        // This tests the handle directly rather than through isValid; the effect is the same.
        if (handle != 0) {
            MapEngineJNI.DELSetNeedsDisplay(handle);
        }
    }

    public boolean addData(String id, byte[] data) {
        if (!isValid()) {
            return false;
        }

        return MapEngineJNI.EnlargeAddData_Wrap(handle, id, data, data.length);
    }

    public void create(final String lang, final float density, final float w, final float h, @NonNull final EnlargeImageProvider provider) {
        // The handle is obtained first because every following native call takes it.
        handle = MapEngineJNI.EnlargeCreate_Wrap(lang, density);

        jniContext = MapEngineJNI.createJNIContext();
        MapEngineJNI.DELSetSize(handle, (int)w, (int)h);
        MapEngineJNI.DELSetContextPrepared(handle);

        // The two corner flags are OR-ed into one bit mask.
        MapEngineJNI.DELSetCornerType(handle, DELCornerType.ELB | DELCornerType.ERB);
        // The radius scales with screen density, so a density of 3.0 gives 21.
        MapEngineJNI.DELSetCornerRadisus(handle, density * 7);

        // Each callback method forwards its arguments in the same order to the provider's matching
        // method.
        callback = new SwigEnlargeCallback() {
            @Override
            public Object OnGetImage(int lang, String imageId) {
                return provider.loadImage(lang, imageId);
            }

            @Override
            public Object OnGetActionBubble(String text, int lang, int arrowDir) {
                return provider.createBubble(text, lang, arrowDir);
            }
        };
        // Registered last, once both the handle and the JNI context exist.
        MapEngineJNI.EnlargeSetCallback_Wrap(handle, jniContext, callback);

    }

    public void destroy() {
        if (!isValid()) {
            return;
        }

        // Called right before DELDestroy; the controller runs destroy on its own
        // PauseRenderThread, not as a render event.
        MapEngineJNI.DELDisableDestoryThreadCheck(handle);
        MapEngineJNI.DELDestroy(handle);
        // Zeroing the handle makes a second destroy and all later engine calls return early.
        handle = 0;

        MapEngineJNI.destroyJNIContext(jniContext);
        jniContext = 0;

        callback = null;
    }
}
