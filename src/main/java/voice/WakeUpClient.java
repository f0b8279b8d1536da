/*
 * Wraps a WakeEngine for keyword wake-up behind a singleton held by Holder, with each control
 * method sending one wp.* command to the static engine. initModel registers the client as engine
 * listener, finds the assistant_wakeup model resource and initialises the native side with its
 * path, recording success in modelReady; start runs that step when needed, then sends its
 * parameters as JSON. Engine events come back through onEvent and become status 2002 with the wake
 * word, 2001 on readiness, or onError.
 */
package voice;

import android.content.Context;

import util.ErrorParser;
import util.JsonUtils;
import util.TraceLog;

import com.didi.speech.res.SpeechResManager;
import com.didi.speech.res.store.AssistantRes;
import com.xiaoju.didispeech.wake.WakeUpJni;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import wakeup.WakeEngine;
import org.json.JSONException;
import org.json.JSONObject;
import engine.Engine;
import engine.EngineListener;

/**
 * 唤醒方法接入方法：
 * 1:{@link #getInstance(Context, WakeListener)}初始化实例
 * 2:{@link #initModel()}:初始化唤醒资源
 * 3:{@link #start(WakeListener, Map)}:启动唤醒引擎
 * 4:{@link #cancel()}方法是处理业务时，处理完对应的唤醒需要调用的方法
 * 5:{@link #stop()}是指，停止唤醒时调用的方法，是引擎停止引擎
 * 6:{@link #resume()} 是唤醒引擎接着工作
 * 7:{@link #release()}是销毁引擎
 */
public class WakeUpClient implements EngineListener {

    public static WakeUpClient instance;
    public Context context;
    /**
     * Static and null until the first getInstance call, so every control method needs that call
     * first; it is replaced whenever getInstance sees a different application context.
     */
    public static Engine engine;
    public WakeListener listener;
    /**
     * Set only by a successful native init and cleared by release; it lets initModel return early
     * and start skip loading.
     */
    public volatile boolean modelReady;

    public static WakeUpClient getInstance(Context context, WakeListener listener) {
        instance = Holder.instance;
        // A new WakeEngine is created only when the application context differs from the stored
        // one, which is always true on the first call; otherwise the existing engine is kept.
        if (instance.context != context.getApplicationContext()) {
            instance.context = context.getApplicationContext();
            engine = new WakeEngine();
        }
        // A null listener keeps the previously stored one.
        if (listener != null) {
            instance.listener = listener;
        }
        return instance;
    }

    public static class Holder {
        public static WakeUpClient instance = new WakeUpClient();
    }

    public WakeUpClient() {
    }

    @Override
    public void onEvent(String id, String jsonStr, byte[] data, int offset, int length) {
        try {
            // Every event's jsonStr is parsed first, so an event without valid JSON is logged and
            // dropped whatever its id, wp.ready included.
            JSONObject jobj = new JSONObject(jsonStr);
            switch (id) {
                case "wake.up": {
                    if (listener != null) {
                        listener.onEventStatusChange(2002, jobj.getString("word"));
                    }
                    break;
                }
                case "wp.error": {
                    try {
                        if (listener != null) {
                            JSONObject jobjError = new JSONObject(jsonStr);
                            String errorStr = jobjError.getString("error");
                            listener.onError(ErrorParser.code(errorStr), ErrorParser.message(errorStr));
                        }
                    } catch (JSONException e) {
                        TraceLog.error("json is error ==" + e.getMessage());
                    }
                    break;
                }
                case "wp.ready": {
                    if (listener != null) {
                        // Readiness is reported with the length argument as payload, not any JSON
                        // content.
                        listener.onEventStatusChange(2001, length);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            TraceLog.error(e.getMessage());
        }
    }

    /**
     * 用于往唤醒内核写音频
     *
     * @param data 待写入的pcm音频数据
     */
    public final void writeAudio(final byte[] data) {
        // Sends the whole buffer, offset 0 to data.length, so data must be non-null.
        engine.send("wp.buffer", null, data, 0, data.length);
    }

    /**
     * 用于结束唤醒引擎的工作
     */
    public void stop() {
        engine.send("wp.stop", null, null, 0, 0);
    }

    /**
     * 用于初始化唤醒模型资源
     */
    public int initModel() {
        if (modelReady) {
            return 0;
        }

        // Registration happens before the model file is checked, so even a failed init leaves this
        // client registered.
        engine.addListener(this);
        AssistantRes res = SpeechResManager.Companion.getInstance().getAssistantRes("assistant_wakeup", true);
        String path = res.getPath() + File.separator + res.getModelConf();
        File file = new File(path);
        // A missing model file reports 5001 and returns -1 without reaching the native side; a
        // native failure also reports 5001 but returns the native code.
        if (!file.exists()) {
            if (listener != null) {
                listener.onError(5001, "wakeUp Model init is error");
            }
            return -1;
        }
        int ret = WakeUpJni.init(path);
        if (ret != 0) {
            if (listener != null) {
                listener.onError(5001, "wakeUp Model init is error");
            }
            modelReady = false;
        } else {
            modelReady = true;
        }
        return ret;
    }

    /**
     * 用于启动唤醒引擎
     *
     * @param listener 唤醒结果回调
     */
    public void start(WakeListener listener, Map params) {
        if (!modelReady) {
            initModel();
        }
        if (params == null) {
            params = new HashMap();
        }
        WakeUpClient.instance.listener = listener;
        // sample is written into the caller's own map, overwriting any value it held.
        params.put("sample", 16000);
        engine.send("wp.start", JsonUtils.toJsonObject(params).toString(), null, 0, 0);
    }

    // 退出语音交互后，资源需要手动销毁掉
    public void release() {
        // Detaches the client and clears modelReady, so the next start or initModel loads the
        // model again.
        engine.send("wp.release", null, null, 0, 0);
        engine.removeListener(this);
        modelReady = false;
    }

    // pipeline处理完成，取消唤醒
    public void cancel() {
        engine.send("wp.cancel", null, null, 0, 0);
    }

    // 恢复唤醒引擎的工作
    public void resume() {
        engine.send("wp.resume", null, null, 0, 0);
    }
}
