/*
 * Turns a stream of per-frame face results into counts, a best frame, listener callbacks and
 * optional trace data for one face-checking session. onFrame is the entry point: it looks at the
 * engine's phase, stamps the start time, queues converted frame bytes on a background thread, arms
 * a 20 s timeout once and records a fallback frame. It then hands off to processFaceResult, which
 * branches on face_flag. A CountDownTimer reports the last ten seconds to the listener, and reset
 * restarts it. TrackerBuilder sets up the trace thread and timer before its setters run.
 * buildTraceData stops the thread and packages the queue snapshot with timings.
 */
package face.behavior;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.didi.security.diaudio.AUDIO_PROCESS;
import com.didi.security.diaudio.DiAudioEngine;
import com.didi.security.diaudio.behavior.BehaviorTraceData;
import com.didi.security.diaudio.behavior.FixedSizeQueue;
import com.didi.security.diaudio.model.DiAudioGuideResult;
import com.didichuxing.alphaonesdk.databean.DiFaceResultBean;
import com.didichuxing.omega.sdk.Omega;

import looper.MainLooperHolder;
import codec.ByteConverter;
import jalnovel.JalnoVelManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 人脸行为采集类
 */
public class FaceBehaviorTracker {

    public static final int MIN_KEY_INTERVAL = 5;
    /**
     * initTraceThread replaces a buffer size outside 1..79 with this value, so "0", an empty value
     * or "120" all give 80, while "30" stays 30.
     */
    public static final int MAX_KEY_BUFFER = 80;
    public static final int MAX_FRAME_QUEUE = 1024;
    /**
     * 全局灰度配置：
     * isFaceBehaviorData：总开关；
     * isFaceBufferData：是否缓存人脸数据；
     * isFaceKeyPointsInterval：关键点间隔(最小值5)；
     * isFaceKeyBufferInterval：缓存大小(1-79，否则取80)
     */
    public final DiAudioGuideResult.Steady guideConfig;

    /**
     * Counts tickFrameSkip calls since the last reset; onFrameAccepted, handleFaceFlag and
     * tickFrameSkip itself set it back to 0.
     */
    public int frameCounter;
    /**
     * Holds the flag of the last frame passed to processFaceResult, whatever its value; it stays
     * -1 until the first one.
     */
    public int previousFaceFlag = -1;
    public int lastActionFlag;
    public boolean faceDetected = false;
    /**
     * 允许跳过的帧数
     */
    public int skipInterval;
    /**
     * 帧率
     */
    public int fps;
    /**
     * In seconds; reset copies it into remainingSeconds. The constructor sets 60.
     */
    public int defaultCountdown;
    public int remainingSeconds;
    public int keyPointsInterval;
    /**
     * -1 means no frame has been processed yet in this session; onFrame stamps it and reset clears
     * it.
     */
    public long startTime = -1;
    public long lastEventTime = -1;
    /**
     * Time of the last throttle window in processFaceResult, compared against minIntervalMs.
     */
    public long lastTickTime;
    public int frameSkip;
    public CountDownTimer countdownTimer;
    public int minIntervalMs = 500;//采集间隔时间
    public String extraInfo;

    /**
     * Stays null unless buffering is switched on in initTraceThread; items are added only from the
     * trace thread.
     */
    public FixedSizeQueue<String> frameQueue = null;
    public HandlerThread traceThread = null;
    public Handler traceHandler = null;
    /**
     * Posted on the main looper once per tracker, 20 s after the first processed frame. It is
     * removed when a -1 flag frame arrives or when stopTracking runs.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            //20秒获取不到有效图片，上报事件
            Map<String, Object> params = JalnoVelManager.buildTrackParams(null);
            Omega.trackEvent("tech_sstg_jalnovel_frame_unavailable", params);

        }
    };
    public int countdownValue = 10;

    public FaceBehaviorListener listener;
    /**
     * 引擎
     */
    public DiAudioEngine diAudioEngine;
    // 运行状态
    public AtomicBoolean running;
    // 最佳帧记录
    public FrameSnapshot bestFrame;
    /**
     * Holds the latest frame seen while bestFrame is still null.
     */
    public FrameSnapshot fallbackFrame;

    public double sumScore;
    public double sumWeight;
    // 计数器数组
    public int[] faceFlagCounts;
    public String mirrorsTime;
    /**
     * Indexed directly by face flag, for flags 0 to 7 and 12; slot 15 counts -1 flags.
     */
    public int[] behaviorCounts;
    /**
     * Keys and values are copied into a JSON object by buildTraceData.
     */
    public Map<String, String> actionTimings = new HashMap<>();// 动作顺序表：耗时


    /**
     * 停止倒计时并移除超时上报
     */
    public void stopTracking() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // The listener gets -1 here, which the countdown itself never reports when
        // defaultCountdown is non-negative.
        listener.onCountdownTick(-1);
        MainLooperHolder.getMainHandler().removeCallbacks(timeoutTask);
    }

    public void restartSession() {
        reset();
    }

    /**
     * The guide config is read once and kept final. faceFlagCounts has 14 slots and behaviorCounts
     * has 19.
     */
    public FaceBehaviorTracker(DiAudioEngine diAudioEngine) {
        this.diAudioEngine = diAudioEngine;
        guideConfig = diAudioEngine.getGuideConfig();
        this.running = new AtomicBoolean(false);
        this.sumScore = 0;
        this.sumWeight = 0;
        this.faceFlagCounts = new int[14];
        this.behaviorCounts = new int[19];
        this.minIntervalMs = 500; // 默认500ms
        this.defaultCountdown = 60;
    }

    public final void notifyFaceAction(int flag) {
        if (listener != null) {
            listener.onFaceAction(flag);
        }
    }

    public boolean isFaceDetected() {
        return faceDetected;
    }


    /**
     * Returns the highest-scoring -1 frame if one exists, else the fallback. The result is null if
     * no frame has reached the tracking phase.
     */
    public FrameSnapshot getBestFrame() {
        return bestFrame == null ? fallbackFrame : bestFrame;
    }

    /**
     * 线程缓存数据
     */
    public final void enqueueFrame(final byte[] frame) {
        // Does nothing unless buffering was enabled, or after buildTraceData has nulled the
        // handler. Both the conversion and the add run on the trace thread.
        if (frameQueue != null && traceHandler != null) {
            traceHandler.post(new Runnable() {
                @Override
                public void run() {
                    frameQueue.add(ByteConverter.convert(frame));
                }
            });
        }
    }

    public final void processFaceResult(DiFaceResultBean result, byte[] frame, int frameId, int frameIndex) {
        int flag = result.face_flag;

        // The timestamp advances for any flag, so a non-zero frame also uses up the window. With
        // 500 ms, flag 3 at t=600 followed by flag 0 at t=900 gives no onFaceStart, since
        // 900-600=300.
        if (System.currentTimeMillis() - lastTickTime > minIntervalMs) {
            lastTickTime = System.currentTimeMillis();
            if (flag == 0) {
                listener.onFaceStart(flag);
            }
        }

        switch (flag) {
            // A -1 flag is the accepted-frame case: it cancels the timeout, may update the best
            // frame and zeroes frameCounter.
            case -1:

                if (behaviorCounts != null && behaviorCounts.length > 15) {
                    behaviorCounts[15]++;
                }
                MainLooperHolder.getMainHandler().removeCallbacks(timeoutTask);
                updateBestFrame(frame, result, frameId, frameIndex);
                onFrameAccepted();
                break;
            // Flags 0 to 3 are counted and feed the skip counter instead of notifying at once.
            case 0:
            case 1:
            case 2:
            case 3:

                if (flag < faceFlagCounts.length) {
                    faceFlagCounts[flag]++;
                }

                if (behaviorCounts != null && behaviorCounts.length > flag) {
                    behaviorCounts[flag]++;
                }
                tickFrameSkip(flag);
                break;
            // Flags 4 to 7 are counted and reported to the listener straight away.
            case 4:
            case 5:
            case 6:
            case 7:

                if (flag < faceFlagCounts.length) {
                    faceFlagCounts[flag]++;
                }

                if (behaviorCounts != null && behaviorCounts.length > flag) {
                    behaviorCounts[flag]++;
                }
                notifyFaceAction(flag);
                break;
            // Flag 12 is counted in faceFlagCounts slot 8 but in behaviorCounts slot 12. Flags
            // with no case here only update previousFaceFlag.
            case 12:
                if (8 < faceFlagCounts.length) {
                    faceFlagCounts[8]++;
                }

                if (behaviorCounts != null && behaviorCounts.length > 12) {
                    behaviorCounts[12]++;
                }
                notifyFaceAction(flag);
                break;
        }
        previousFaceFlag = flag;
    }

    public int[] getBehaviorCounts() {
        return behaviorCounts;
    }


    // 清除状态
    public void clearState() {

        // This clears a shared static field, affecting every user of JalnoVelManager.
        JalnoVelManager.startTime = -1;
        lastActionFlag = -1;

        clearFrameQueue();

        // eventCount stays null until onFrame creates it. Resetting it to 0 keeps the object, so
        // the timeout is not armed again.
        if (eventCount != null) {
            eventCount.set(0);
        }

    }

    public final void clearFrameQueue() {
        if (frameQueue != null) {
            frameQueue.clear();
        }
    }


    //累加每一次识别中的人脸行为数据事件
    public AtomicInteger eventCount;

    /**
     * Called only from processFaceResult, which onFrame reaches after eventCount has been created.
     */
    public final void onFrameAccepted() {

        frameCounter = 0;
        eventCount.addAndGet(1);
        if (listener != null) {
            listener.onFrameAccepted();
        }
    }

    public BehaviorTraceData buildTraceData() {
        try {
            // Returns null when the master switch is not "1", or when any step throws.
            if (guideConfig != null && TextUtils.equals("1", guideConfig.isFaceBehaviorData)) {
                //1、结束线程
                if (traceThread != null) {
                    // quitSafely lets messages that are already due finish. Nulling the handler
                    // turns later enqueueFrame calls into no-ops.
                    traceThread.quitSafely();
                    traceHandler = null;
                }
                //2、生成数据
                BehaviorTraceData result = new BehaviorTraceData();
                if (frameQueue != null) {
                    result.m3 = frameQueue.snapshot();
                }
                BehaviorTraceData.ConsumeTimeData ctd = new BehaviorTraceData.ConsumeTimeData();
                ctd.totalConsumeTime = String.valueOf(System.currentTimeMillis() - startTime);
                ctd.mirrorsConsumeTime = mirrorsTime;
                JSONObject json = new JSONObject();
                // The JSON key order follows HashMap iteration order, not insertion order.
                for (String key : actionTimings.keySet()) {
                    json.put(key, actionTimings.get(key));
                }
                ctd.actionConsumeTime = json.toString();
                result.m5 = ctd;
                return result;
            }
        } catch (Throwable e) {
        }
        return null;
    }

    // 重置
    public void reset() {
        remainingSeconds = defaultCountdown;
        countdownValue = 10;
        // Calling cancel then start restarts the timer from the full length set in
        // createCountdownTimer, not from defaultCountdown.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.start();
        }

        startTime = -1;
        clearState();

    }

    // 处理flag变化逻辑
    public final void handleFaceFlag(int flag) {
        // The callback fires only when the same flag arrives twice in a row. The sequence 5,5
        // fires on the second 5, a third 5 fires again, and 5,6 fires nothing.
        frameCounter = 0;
        eventCount.addAndGet(1);
        if (lastActionFlag == flag) {
            if (listener != null) {
                listener.onFaceFlagChanged(flag);
            }
        } else {
            lastActionFlag = flag;
        }
    }

    public final void createCountdownTimer(int intervalMs) {
        // The argument is in seconds and is multiplied into milliseconds, with a tick each second.
        countdownTimer = new CountDownTimer(intervalMs * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Starting from 12, the first two ticks silently go to 10. Ticks then report 10
                // down to 1, and the next tick reports 0 and cancels the timer.
                if (remainingSeconds <= 0) {
                    listener.onCountdownTick(remainingSeconds);
                    countdownTimer.cancel();
                } else if (remainingSeconds > 0 && remainingSeconds <= 10) {
                    listener.onCountdownTick(remainingSeconds);
                    remainingSeconds--;
                } else {
                    remainingSeconds--;
                }
            }

            @Override
            public void onFinish() {
            }
        };
    }

    public int[] getFaceCounts() {
        return faceFlagCounts;
    }


    public final void initTraceThread() {
        if (guideConfig != null && TextUtils.equals("1", guideConfig.isFaceBehaviorData)) {
            // Both flags are computed but do not affect what is set up here.
            boolean isVal = TextUtils.equals("1", guideConfig.isFaceKeyPointsData);
            boolean isAct = TextUtils.equals("1", guideConfig.isFaceActionData);
            boolean isBuf = TextUtils.equals("1", guideConfig.isFaceBufferData);
            if (isBuf) {
                int interval = 0;
                if (!TextUtils.isEmpty(guideConfig.isFaceKeyPointsInterval)) {
                    // parseInt throws NumberFormatException on non-numeric config, and that
                    // exception escapes the TrackerBuilder constructor.
                    interval = Integer.parseInt(guideConfig.isFaceKeyPointsInterval);
                }
                // A missing value or 3 becomes 5, while 8 stays 8.
                keyPointsInterval = interval < MIN_KEY_INTERVAL ? MIN_KEY_INTERVAL : interval;
                int size = 0;
                if (!TextUtils.isEmpty(guideConfig.isFaceKeyBufferInterval)) {
                    size = Integer.valueOf(guideConfig.isFaceKeyBufferInterval);
                }
                if (size <= 0 || size >= MAX_KEY_BUFFER) {
                    size = MAX_KEY_BUFFER;
                }
                frameQueue = new FixedSizeQueue<>(size);
                traceThread = new HandlerThread("behavior_trace");
                traceThread.start();
                traceHandler = new Handler(traceThread.getLooper());
            }
        }
    }

    /**
     * A snapshot is created only once a score above 0 is seen. It is replaced only by a strictly
     * higher score, so ties keep the earlier frame. The array is stored by reference.
     */
    public final void updateBestFrame(byte[] frame, DiFaceResultBean result, int frameId, int frameIndex) {
        if (bestFrame == null && result.quality_score > 0) {
            bestFrame = new FrameSnapshot();
        }
        if (bestFrame != null && result.quality_score > bestFrame.bestScore) {
            bestFrame.bestScore = result.quality_score;
            bestFrame.frameData = frame;
            bestFrame.frameId = frameId;
            bestFrame.frameIndex = frameIndex;
        }
    }

    public void onFrame(DiFaceResultBean result, byte[] frameData, int frameId, int frameIndex) {
        // Before the audio step, only faceDetected is updated; after it, frames are ignored.
        if (AUDIO_PROCESS.PRE_AUDIO == diAudioEngine.getProcess()) {
            faceDetected = (result != null && result.face_flag == 0);
            return;
        }
        if (AUDIO_PROCESS.AFT_AUDIO == diAudioEngine.getProcess()) {
            return;
        }
        if (startTime < 0) {
            startTime = System.currentTimeMillis();
        }
        enqueueFrame(frameData);
        // The null check also serves as a first-frame guard, so the timeout is posted at most
        // once.
        if (eventCount == null) {
            MainLooperHolder.getMainHandler().postDelayed(timeoutTask, 20 * 1000); //20s不回调图片
            eventCount = new AtomicInteger(0);
        }
        // The fallback follows every frame until the first positive-score -1 frame creates
        // bestFrame.
        if (bestFrame == null) {
            if (fallbackFrame == null) {
                fallbackFrame = new FrameSnapshot();
            }
            fallbackFrame.frameData = frameData;
            fallbackFrame.frameId = frameId;
            fallbackFrame.frameIndex = frameIndex;

        }
        processFaceResult(result, frameData, frameId, frameIndex);
    }

    public final void tickFrameSkip(int flag) {
        // With frameSkip n, n calls increment the counter and the next one clears state.
        if (frameCounter == frameSkip) {
            // An accepted -1 frame also zeroes frameCounter, so a streak of flags 0 to 3 must be
            // unbroken to reach this point.
            frameCounter = 0;
            clearState();
            if (listener != null) {
                listener.onFaceFlagChanged(flag);
            }
        } else {
            frameCounter++;
        }
    }

    /**
     * processFaceResult, tickFrameSkip, handleFaceFlag, stopTracking and the timer call these on
     * whatever thread invokes them.
     */
    public interface FaceBehaviorListener {
        //动作开始
        public void onFaceStart(int flag);

        //变化最后回调
        public void onFaceFlagChanged(int flag);

        //独立动作
        public void onFaceAction(int flag);


        //进入到行为判定逻辑
        public void onFrameAccepted();

        //时间更新回调处理
        public void onCountdownTick(int remainingTime);
    }


    /**
     * Being a non-static inner class, each snapshot belongs to a tracker instance. bestScore is
     * set only on bestFrame.
     */
    public class FrameSnapshot {
        public byte[] frameData;
        public double bestScore;
        public int frameId;
        public int frameIndex;
    }


    public static class TrackerBuilder {
        public FaceBehaviorTracker tracker;

        /**
         * Trace setup and timer creation run before any setter, so the timer length uses the
         * constructor's 60 s. A later defaultCountdown call changes only what reset loads.
         */
        public TrackerBuilder(DiAudioEngine diAudioEngine) {
            this.tracker = new FaceBehaviorTracker(diAudioEngine);
            tracker.initTraceThread();
            tracker.createCountdownTimer(tracker.defaultCountdown);
        }

        public TrackerBuilder fps(int fps) {
            tracker.fps = fps;
            return this;
        }

        public TrackerBuilder listener(FaceBehaviorListener listener) {
            tracker.listener = listener;
            return this;
        }

        public TrackerBuilder frameSkip(int skip) {
            tracker.frameSkip = skip;
            return this;
        }

        public FaceBehaviorTracker build() {
            if (tracker.fps <= 0) {
                throw new RuntimeException("fps is 0 or less than 0");
            }
            // A frameSkip equal to fps is accepted; only a larger value is rejected.
            if (tracker.frameSkip > tracker.fps) {
                throw new RuntimeException("frameSkip is larger than fps");
            }
            return tracker;
        }

        /**
         * Sets the onFaceStart throttle window used in processFaceResult.
         */
        public TrackerBuilder minIntervalMs(int ms) {
            tracker.minIntervalMs = ms;
            return this;
        }

        public TrackerBuilder defaultCountdown(int countdownInSeconds) {
            tracker.defaultCountdown = countdownInSeconds;
            return this;
        }
    }
}
