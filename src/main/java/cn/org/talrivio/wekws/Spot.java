/*
 * Wraps a native keyword-spotting engine. loadRemote fetches the fsmn_kws_jni library and then
 * tensorflowlite_jni through SoLoader, and the native init, acceptWaveform and getResult methods
 * depend on both being loaded. The caller's callback hears one outcome: failure of the first
 * library that fails, or success once both are in.
 */
package cn.org.talrivio.wekws;

import android.util.Log;

import androidx.annotation.NonNull;

import com.didi.tools.ultron.loader.LoadCallback;
import com.didi.tools.ultron.loader.SoLoader;

import logging.LogUtils;

import org.jetbrains.annotations.NotNull;

public class Spot {

    public native void init(String config_path, String keyword_path, String input_path, int nbest);
    public native void acceptWaveformShort(short[] waveform);
    public native void acceptWaveformByte(byte[] waveform);
    public native String getResult();
    public native void destroy();

    /**
     * True means starting the loads threw nothing; whether each library actually loaded is
     * reported only through the callback.
     */
    public boolean loadRemote(LoadCallback callback) {
        try {
            loadRemote("fsmn_kws_jni", new LoadCallback() {
                @Override
                public void onFailure(@NotNull Throwable t) {
                    LogUtils.log("[KWS]", "fsmn_kws_jni.so load failed. " + Log.getStackTraceString(t));
                    callback.onFailure(t);
                }

                @Override
                public void onSuccess() {
                    LogUtils.log("[KWS]", "fsmn_kws_jni.so load success");
                    // The second library is requested only from the first one's success callback,
                    // so a failed first load never triggers it.
                    loadRemote("tensorflowlite_jni", new LoadCallback() {
                        @Override
                        public void onFailure(@NonNull Throwable t) {
                            LogUtils.log("[KWS]", "tensorflowlite_jni.so load failed. " + Log.getStackTraceString(t));
                            callback.onFailure(t);
                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.log("[KWS]", "tensorflowlite_jni.so load success");
                            callback.onSuccess();
                        }
                    });
                }
            });
            return true;
        } catch (Throwable t) {
            LogUtils.log("[KWS]", "tensorflowlite_jni.so/fsmn_kws_jni.so loading exception. " + Log.getStackTraceString(t));
            return false;
        }
    }

    private static void loadRemote(String libName, LoadCallback loadCallback) {
        SoLoader.load(libName, loadCallback);
    }
}
