// Stands in for the wake-up kernel's native interface (com.xiaoju.didispeech.wake.WakeUpJni), a
// native engine this host has not. init reads the model's config file, a properties file whose
// "word" names the wake word; with no acoustic model here, a 16-bit PCM buffer whose peak passes
// THRESHOLD counts as that word spoken.
package com.xiaoju.didispeech.wake;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import util.AudioUtils;

public final class WakeUpJni {

    public static final int THRESHOLD = 8000;

    private static volatile String word;

    private WakeUpJni() {
    }

    /** 0 when the config names a wake word, else -1. */
    public static synchronized int init(String confPath) {
        Properties conf = new Properties();
        try (InputStream in = new FileInputStream(confPath)) {
            conf.load(in);
        } catch (Exception e) {
            return -1;
        }
        word = conf.getProperty("word");
        return word == null ? -1 : 0;
    }

    public static boolean isReady() {
        return word != null;
    }

    /** The wake word when the buffer holds it, else null. */
    public static String process(byte[] data, int offset, int length) {
        String w = word;
        if (w == null || data == null) {
            return null;
        }
        return AudioUtils.peak(data, offset, length) > THRESHOLD ? w : null;
    }

    public static void reset() {
    }

    public static synchronized void release() {
        word = null;
    }
}
