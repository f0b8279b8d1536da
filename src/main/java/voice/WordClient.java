/*
 * Drives a word-recognition engine and a native decoder behind a singleton that registers itself
 * as the WordEngine listener when Holder creates it. A bit mask in state tracks progress: init
 * loads the assistant_word model natively and sets the init bit, start and stop set and clear the
 * start bit, exit clears the init bit, and pause and resume need the start bit. Results reach the
 * WordListener either from word.result events or directly from decode, both as status 3002.
 */
package voice;

import android.content.Context;
import android.text.TextUtils;

import util.ErrorParser;
import util.JsonUtils;
import util.TraceLog;

import com.didi.speech.res.SpeechResManager;
import com.didi.speech.res.store.AssistantRes;
import com.xiaoju.didispeech.jni.WordJni;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import word.WordEngine;
import org.json.JSONException;
import org.json.JSONObject;
import engine.EngineListener;

/**
 * 唤醒词功能接入方法
 * 1:{@link #getInstance(Context, WordListener)}初始化
 * 2:{@link #init()} 初始化唤醒词资源
 * 3:{@link #start(Map)}:启动识别
 * 4:调用{@link #decode(byte[], int, boolean)}:即可获取到识别结果
 */
public class WordClient implements EngineListener {

    public static final int ERROR_CODE = 40001;

    public static WordClient instance;

    public WordEngine engine;
    public WordListener listener;
    public Context context;
    /**
     * Bit mask of initFlag and startFlag; for example 3 means initialised and started, and after
     * stop it becomes 1.
     */
    public int state = 0;
    public Map params;

    public final int initFlag = 0x01;
    public final int startFlag = 0x02;

    /**
     * Each call overwrites both context and listener, a null listener included, so callbacks go to
     * the latest caller's listener.
     */
    public static WordClient getInstance(Context context, WordListener listener) {
        instance = WordClient.Holder.instance;
        instance.context = context.getApplicationContext();
        instance.listener = listener;
        return instance;
    }

    public static class Holder {
        public static WordClient instance = new WordClient();
    }

    public WordClient() {
        engine = new WordEngine();
        engine.addListener(this);
    }

    @Override
    public void onEvent(String type, String str, byte[] data, int offset, int length) {
        switch (type) {
            case "word.result": {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // optString gives an empty string when result is absent, so a result event
                    // always reports 3002.
                    listener.onEventStatusChange(3002, jsonObject.optString("result"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case "word.ready": {
                listener.onEventStatusChange(3001, str);
                break;
            }
            case "word.error": {
                try {
                    JSONObject jobjError = new JSONObject(str);
                    String errorStr = jobjError.getString("error");
                    listener.onError(ErrorParser.code(errorStr), ErrorParser.message(errorStr));
                } catch (JSONException e) {
                    TraceLog.error("json is error ==" + e.getMessage());
                }
                break;
            }
        }
    }

    // 识别吐字引擎启动
    public int start(Map map) {
        // Without the init bit the listener hears 5001 and nothing is sent.
        if ((state & initFlag) <= 0) {
            listener.onError(5001, "start sdk init is fail");
            return -1;
        }
        // A null map becomes an empty one, so the start command carries at least an empty JSON
        // object.
        if (map == null) {
            params = new HashMap();
        } else {
            params = map;
        }
        engine.send("word.start", JsonUtils.toJsonObject(params).toString(), null, 0, 0);
        // The start bit is set right after sending, without waiting for word.ready.
        state |= startFlag;
        return 0;
    }

    // 识别吐字引擎的恢复
    public int resume() {
        // resume and pause return -1 unless started, and neither changes state.
        if ((state & startFlag) <= 0) {
            return -1;
        }
        TraceLog.info("the wake client is resume");
        engine.send("word.resume", null, null, 0, 0);
        return 0;
    }

    // 识别吐字引擎的停止
    public int stop() {
        if ((state & startFlag) <= 0) {
            return -1;
        }
        TraceLog.info("the wake client is stop");
        engine.send("word.stop", null, null, 0, 0);
        // Clears only the start bit; the init bit survives, so start works again without init.
        state &= ~startFlag;
        return 0;
    }

    // 识别吐字引擎的退出
    public int exit() {
        if ((state & initFlag) <= 0) {
            listener.onError(5001, "sdk init is fail");
            return -1;
        }
        TraceLog.info("the wake client is exit");
        engine.send("word.exit", null, null, 0, 0);
        // Clears only the init bit: from state 3 exit leaves 2, so stop, pause and resume still
        // pass their checks.
        state &= ~initFlag;
        return 0;
    }

    // 识别吐字引擎的暂停
    public int pause() {
        if ((state & startFlag) <= 0) {
            return -1;
        }
        TraceLog.info("the wake client is pause");
        engine.send("word.pause", null, null, 0, 0);
        return 0;
    }

    // 识别吐字引擎的初始化
    public int init() {
        if ((state & initFlag) > 0) {
            TraceLog.info("the offline is init ----->>>");
            return 0;
        }
        AssistantRes fileRes = SpeechResManager.Companion.getInstance().getAssistantRes("assistant_word", true);
        String path = fileRes.getPath() + File.separator + fileRes.getModelConf();
        // Returns 0 in either case; success shows only as the init bit, which start checks.
        if (WordJni.init(path) != 0) {
            listener.onError(5001, "sdk init is fail");
        } else {
            state |= initFlag;
        }
        return 0;
    }

    /**
     * synchronized so concurrent callers on this client run the native decoder one at a time; a
     * non-empty result is also sent to the listener as 3002 before being returned.
     */
    public synchronized String decode(byte[] data, int length, boolean isEnd) {
        String result = WordJni.decode(data, length, isEnd);
        if (!TextUtils.isEmpty(result)) {
            listener.onEventStatusChange(3002, result);
        }
        return result;
    }

}
