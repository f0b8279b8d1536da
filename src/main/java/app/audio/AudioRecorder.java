/*
 * Records microphone audio into an AMR-NB file, named by the current time, inside a given
 * directory, and reports each stage to a RecordCallback. start leads to initRecorder, which builds
 * a MediaRecorder, and then to prepareAndStart, which configures and prepares it, takes audio
 * focus, plays a beep and calls record. stop ends the take, gives up focus and returns the file
 * path. stopAndRelease also releases the recorder and sets it to null, so start must run again
 * before the next take. The volume helpers read the live recorder's amplitude while it runs.
 */
package app.audio;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;

import com.didi.sdk.keyreport.R;
import com.didi.sdk.keyreport.tools.ReportLog;
import com.peltelin.driver.util.SystemServices;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.util2.AppLog;

import report.core.ReportConstants;

public class AudioRecorder {
    public static final int REQUEST_CODE = 13;
    /**
     * Created by initRecorder and nulled by stopAndRelease; every method that uses it, except
     * getVolumeDb, needs start to have run since the last release.
     */
    public MediaRecorder recorder;
    public String fileName;
    public File outputFile;
    public String outputDir;
    /**
     * Set true only by record and cleared only by stopAndRelease, so after stop alone it still
     * reads true.
     */
    public boolean recording;
    public AudioManager audioManager;
    public final SimpleDateFormat dateFormat;
    public RecordCallback callback;
    /**
     * On a permanent focus loss this tells the callback and gives up focus, but it does not stop
     * the recorder; it ignores focus gain and transient losses.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener
            = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // notify the callback and give up focus
                    if (callback != null) {
                        callback.onStop(recorder);
                    }
                    audioManager.abandonAudioFocus(this);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    break;
            }
        }
    };

    public AudioRecorder(String ouputPath, RecordCallback callback) {
        outputDir = ouputPath;
        // HH is the 24-hour clock, so names follow the time of day.
        dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        this.callback = callback;
        checkDir();
    }

    public interface RecordCallback {
        public void onStop(MediaRecorder recorder);

        public void onStart(MediaRecorder recorder);

        public void onError2(MediaRecorder recorder, int what, int extra);

        public void onInfo2(MediaRecorder recorder, int what, int extra);

        public void onException(Exception e);
    }

    public final void record() {
        recorder.start();
        recording = true;
        if (callback != null) {
            callback.onStart(recorder);
        }
    }

    /**
     * The peak amplitude since the last call is divided by 600 in integer math, and 20·log10 of
     * that is taken. For example, 6000 gives 10, which gives 20 dB. Any value under 1200 gives 0.
     */
    public final double getVolumeDb() {
        if (recorder == null) return 0;
        int val = (int) recorder.getMaxAmplitude();
        val = val / 600;
        return val > 1 ? (int) (20 * Math.log10(val)) : 0;

    }

    public synchronized void start(Activity activity) {
        initRecorder(activity);
    }

    /**
     * The beep plays at the ring stream's current share of its maximum volume. The Handler is
     * bound to the calling thread's Looper, which stops and releases the player after 2000 ms, so
     * this must run on a thread that has a Looper.
     */
    public final void playBeep(Context ctx) {
        AudioManager audioManager = (AudioManager) SystemServices.getSystemService(ctx, Context.AUDIO_SERVICE);
        int maxV = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        int curV = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        final MediaPlayer mediaStart = MediaPlayer.create(ctx, R.raw.report_dd_speech_asr);
        playWithVolume(mediaStart, curV, maxV);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mediaStart != null) {
                    mediaStart.stop();
                    mediaStart.release();
                }
            }
        }, 2000);
    }

    /**
     * For example, curV 5 and maxV 10 set both channels to 0.5.
     */
    public final void playWithVolume(MediaPlayer player, int curV, int maxV) {
        float volume = (float) curV / (float) maxV;
        player.setVolume(volume, volume);
        player.start();
    }

    public final void initRecorder(Activity context) {
        recorder = new MediaRecorder();
        recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mediaRecorder, int i, int i1) {
                if (callback != null) {
                    callback.onInfo2(mediaRecorder, i, i1);
                }
            }
        });
        prepareAndStart(context);
    }

    public File getOutputFile() {
        return outputFile;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Each failure is logged and passed to onException. A failed prepare returns before focus is
     * requested. A denied focus request is only logged and starts nothing.
     */
    public final synchronized void prepareAndStart(Activity context) {
        try {
            checkDir();
            // The name is 17 timestamp digits down to milliseconds, followed by .amr. It is set
            // before prepare, so stop can return a path even when prepare failed.
            fileName = dateFormat.format(new Date()) + ".amr";
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 16 * 4 * 1024 = 65536 bits per second.
            recorder.setAudioEncodingBitRate(16 * 4 * 1024);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setMaxDuration(ReportConstants.THRESHOLD_21000);
            outputFile = new File(outputDir, fileName);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                public void onError(MediaRecorder mr, int what, int extra) {
                    if (callback != null) {
                        callback.onError2(mr, what, extra);
                    }
                }
            });
            try {
                recorder.prepare();
            } catch (Exception e) {
                if (callback != null) {
                    callback.onException(e);
                }
                AppLog.logInfo("ONE_KEY_REPORT_BAMAI", "resumeAudioRecord  recorder Exception: %s", e.getMessage());
                return;
            }
            try {
                audioManager =
                        (AudioManager)SystemServices.getSystemService(context, Context.AUDIO_SERVICE);
                int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
                // Recording starts only after focus is granted, right after the beep starts.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    playBeep(context);
                    record();
                } else {
                    ReportLog.log("ReportRecorder", "requestAudioFocus failed.");
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onException(e);
                }
                AppLog.logInfo("ONE_KEY_REPORT_BAMAI", "requestAudioFocus exception : %s", e.getMessage());
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onException(e);
            }
            AppLog.logInfo("ONE_KEY_REPORT_BAMAI", "resumeAudioRecord exception : %s ", e.getMessage());
        }
    }

    /**
     * The dB value is mapped to levels in 5 dB steps from 10 upward; for example, 22 dB gives
     * level 5, and anything under 10 gives 2.
     */
    public int getVolumeLevel() {
        double volume = getVolumeDb();
        if (volume < 10d) {
            return 2;
        }
        if (volume >= 10d && volume < 15d) {
            return 3;
        }

        if (volume >= 15d && volume < 20d) {
            return 4;
        }
        if (volume >= 20d && volume < 25d) {
            return 5;
        }
        if (volume >= 25d && volume < 30d) {
            return 6;
        }
        if (volume >= 30d && volume < 35d) {
            return 7;
        }
        return 3;
    }

    public final void checkDir() {
        File dir = new File(outputDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Exceptions from stop, such as stopping before any data was captured, are swallowed so that
     * reset and abandoning focus still run. The path is rebuilt from fileName and is null only if
     * prepareAndStart never reached the naming step.
     */
    public final synchronized String stop(Activity context, boolean isPlayBeep) {
        try {
            recorder.stop();
        } catch (Exception e) {
        }
        try {
            if (isPlayBeep) {
                playBeep(context);
            }
            recorder.reset();
            audioManager.abandonAudioFocus(audioFocusListener);
        } catch (Exception e1) {
        }
        if (fileName == null) {
            return null;
        }
        return new File(outputDir, fileName).getAbsolutePath();
    }

    /**
     * Releases the recorder after stop has reset it. Afterwards getVolumeDb returns 0, and start
     * is needed before any other recorder use.
     */
    public synchronized String stopAndRelease(Activity context, boolean isPlayBeep) {
        String path = stop(context, isPlayBeep);
        try {
            recorder.setOnInfoListener(null);
            recorder.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        recorder = null;
        recording = false;
        return path;
    }

    /**
     * 根据文件返回时长，单位ms
     */
    public synchronized int getDuration(Context ctx) {
        if (outputFile != null && outputFile.exists()) {
            // The player is released after its duration is read.
            MediaPlayer mp = MediaPlayer.create(ctx, Uri.fromFile(outputFile));
            // MediaPlayer.create returns null when the file cannot be opened, which yields 0.
            if (mp == null) return 0;
            int duration = mp.getDuration();
            mp.release();
            return duration;
        } else {
            return 0;
        }
    }

    /**
     * Only outputFile changes. stop still builds its path from fileName, while getDuration,
     * hasRecordedData and deleteFile act on the new file.
     */
    public boolean setFile(File file) {
        outputFile = file;
        return true;
    }

    public boolean hasRecordedData() {          //检查录音文件是否存在且大小不等于0
        if (outputFile != null && outputFile.exists() && outputFile.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean deleteFile() {
        if (outputFile != null) {
            return outputFile.delete();
        } else {
            return false;
        }
    }
}
