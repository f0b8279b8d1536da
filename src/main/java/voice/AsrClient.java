/*
 * Runs one online speech-recognition session at a time over an AsrEngine. start builds a fresh
 * engine, registers the shared engineListener, and sends a start command whose JSON parameters
 * come from the Intent extras and a config file; stop and cancelAsr send the matching stop and
 * cancel commands. Engine events reach engineListener, which reposts each through ThreadUtils.post
 * and turns it into a numeric status call on the current AsrListener. The volatile flags
 * cancelled, speaking and ready are changed by those posted tasks and by cancelAsr and start, and
 * decide which events get through.
 */
package voice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import util.AudioUtils;
import util.ConfigReader;
import util.ErrorParser;
import util.ThreadUtils;
import util.TraceLog;

import com.xiaoju.didispeech.asr.AsrEngine;

import java.util.Map;

import org.json.JSONObject;
import engine.Engine;
import engine.EngineListener;

/**
 * 在线识别接入方法：
 1:{@link #getInstance(Context)}初始化实例
 2:{@link #start(Intent, AsrListener)}:启动在线采集引擎
 3:{@link #stop()}:结束声音采集，开始识别
 4:{@link #cancelAsr()} 是销毁在线识别
 5:{@link #destroy()} 是结束识别引擎
 在线语音识别Client
 */
public class AsrClient {

    public final String tag = "SpeechAsrClient--->";

    public final Context context;

    public static AsrClient instance;

    /**
     * Set by cancelAsr and cleared by start. While it is set, partial results and audio frames are
     * dropped, but finish, end, ready, begin, closed and error events still reach the listener.
     */
    public volatile boolean cancelled = false;

    /**
     * True from a begin event until the next ready event; audio frames are forwarded only while it
     * is true.
     */
    public volatile boolean speaking = false;

    /**
     * Set on a ready event and cleared after the first closed event, so a closed event is reported
     * at most once per ready.
     */
    public volatile boolean ready = false;

    /**
     * Replaced on every start and null before the first one, which is why stop and cancelAsr check
     * it.
     */
    public Engine engine;

    public static final String DEFAULT_URL = "https://speech.example/asr/v2";

    /**
     * 回调返回ASR结果
     */
    public AsrListener listener;

    /**
     * Lazily creates the single client; only the context of the first call is kept, later contexts
     * are ignored.
     */
    public static AsrClient getInstance(Context context) {
        if (instance == null) {
            synchronized (AsrClient.class) {
                if (instance == null) {
                    instance = new AsrClient(context);
                }
            }
        }
        return instance;
    }

    // 结束音频引擎
    public void destroy() {
        // Only cancels the current recognition; the instance and engine reference stay in place,
        // so a later start reuses this client.
        if (instance != null) {
            synchronized (AsrClient.class) {
                if (instance != null) {
                    cancelAsr();
                }
            }
        }
    }

    public AsrClient(Context context) {
        // Keeps the application context so the long-lived singleton does not hold the caller's own
        // context.
        this.context = context.getApplicationContext();
    }

    /**
     * 销毁引擎，且取消此次识别
     */
    public void cancelAsr() {
        if (engine != null) {
            // Set before the cancel command so partial and audio tasks that run after this point
            // drop their payloads.
            cancelled = true;
            engine.send("asr2v.cancel", null, null, 0, 0);
            engine.removeListener(engineListener);
        }
    }

    public final void initEngine(Context context) {
        engine = new AsrEngine(context);
        engine.addListener(engineListener);
    }

    /**
     * 开启录音，开始语音识别.
     *
     * @param intent   Asr识别参数
     * @param listener 识别结果回调
     */
    public int start(Intent intent, AsrListener listener) {
        // Cancels and detaches the previous engine before a new one is created, so engineListener
        // stays registered only on the newest engine.
        cancelAsr();
        initEngine(context);
        // The listener is stored before the null checks, so a null listener still replaces the old
        // one; start then returns 1 without sending a start command, though the new engine already
        // exists.
        this.listener = listener;
        if (intent == null || listener == null) {
            return 1;
        }
        if (TextUtils.isEmpty(intent.getStringExtra("url"))) {
            intent.putExtra("url", DEFAULT_URL);
        }
        // Writes param_11 back as its own int value, or 1 when absent, so buildParams always sees
        // it.
        intent.putExtra("param_11", intent.getIntExtra("param_11", 1));
        cancelled = false;
        engine.send("asr2v.start", buildParams(intent), null, 0, 0);
        return 0;
    }

    /**
     * 停止录音，结束vad，进入识别流程
     */
    public void stop() {
        if (engine != null) {
            engine.send("asr2v.stop", null, null, 0, 0);
        }
    }

    /**
     * 设置识别结果回调接口
     *
     * @param nluListener 识别结果回调
     */
    public void setListener(AsrListener nluListener) {
        this.listener = nluListener;
    }

    /**
     * Runs every Intent extra through the rules loaded from assistant-config.xml and serialises
     * the resulting map as a JSON object string.
     */
    public final String buildParams(Intent intent) {

        Bundle bundle = intent.getExtras();
        Map<String, Object> params = ConfigReader.load(context, "assistant-config.xml").parse(bundle);
        return new JSONObject(params).toString();
    }

    /**
     * Shared by every engine this client creates; each branch hands its work to ThreadUtils.post,
     * so listener calls run where that helper runs them, not on the engine's calling thread.
     */
    public final EngineListener engineListener = new EngineListener() {
        @Override
        public void onEvent(String id, final String jsonStr, final byte[] data, final int offset, final int length) {
            // 实时返回结果
            if ("asr2v.partial".equals(id)) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            listener.onEventStatusChange(1006, jsonStr);
                        }
                    }
                });
            }
            // 结束接口回调
            if ("asr2v.finish".equals(id)) {
                // Reported as 1007 even after cancelAsr, because this branch makes no cancelled
                // check.
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        TraceLog.info(tag + "the asr is end-->" + jsonStr);
                        listener.onEventStatusChange(1007, jsonStr);
                    }
                });
            }
            // 初始化完成
            if ("asr2v.ready".equals(id)) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        speaking = false;
                        ready = true;
                        listener.onEventStatusChange(1001, "");
                    }
                });
            }
            // 开始讲话的返回
            if ("asr2v.begin".equals(id)) {
                // speaking is set after the 1002 callback, and from then on audio frames pass the
                // gate.
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        TraceLog.info(tag + "the vad start");
                        listener.onEventStatusChange(1002, "");
                        speaking = true;
                    }
                });
            }
            // 声音数据回调
            if ("asr2v.audio".equals(id)) {
                // Copies exactly the length bytes starting at offset so the posted task works on
                // its own frame, unaffected by later changes to data.
                final byte[] temp = new byte[length];
                System.arraycopy(data, offset, temp, 0, length);
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each accepted frame yields two calls: the raw bytes as 1004, then the
                        // volume AudioUtils.volume derives from them as 1003.
                        if (!cancelled && speaking) {
                            // 实时返回语音数据
                            listener.onEventStatusChange(1004, temp);
                            float volume = AudioUtils.volume(temp);
                            listener.onEventStatusChange(1003, volume);
                        }
                    }
                });
            }

            // 说话结束（vad end）
            if ("asr2v.end".equals(id)) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        TraceLog.info(tag + "the vad end");
                        if (listener != null) {
                            listener.onEventStatusChange(1005, jsonStr);
                        }
                    }
                });
            }
            // mic关闭
            if ("asr2v.closed".equals(id)) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first closed event after a ready event becomes 1009; clearing
                        // ready makes repeated closed events silent.
                        if (ready) {
                            TraceLog.info(tag + "the mic is closed");
                            if (listener != null) {
                                listener.onEventStatusChange(1009, jsonStr);
                            }
                            ready = false;
                        }

                    }
                });
            }
            // 识别出现错误
            if ("asr2v.error".equals(id)) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // The error JSON must hold an asr_error string, which ErrorParser.code
                        // turns into the numeric code passed along with the raw JSON; any parse
                        // failure is only printed and the listener hears nothing.
                        try {
                            JSONObject jobj = new JSONObject(jsonStr);
                            String errorStr = jobj.getString("asr_error");
                            listener.onError(ErrorParser.code(errorStr), jsonStr);
                            TraceLog.error(tag + "error==" + errorStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    };

}
