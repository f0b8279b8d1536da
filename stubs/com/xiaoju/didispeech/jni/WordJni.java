// Stands in for the command-word kernel's native interface (com.xiaoju.didispeech.jni.WordJni), a
// native engine this host has not. init reads the model's config file, a properties file whose
// "word" names the command word; with no acoustic model here, an utterance (the 16-bit PCM decoded
// up to isEnd) with a sample past THRESHOLD decodes as that word, a quiet one as "".
package com.xiaoju.didispeech.jni;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import util.AudioUtils;

public final class WordJni {

    public static final int THRESHOLD = 8000;

    private static volatile String word;
    private static boolean heard;

    private WordJni() {
    }

    /** 0 when the config names a command word, else -1. */
    public static synchronized int init(String confPath) {
        Properties conf = new Properties();
        try (InputStream in = new FileInputStream(confPath)) {
            conf.load(in);
        } catch (Exception e) {
            return -1;
        }
        word = conf.getProperty("word");
        heard = false;
        return word == null ? -1 : 0;
    }

    public static boolean isReady() {
        return word != null;
    }

    /** Takes length bytes of audio; at the utterance's end, returns the word heard or "". */
    public static synchronized String decode(byte[] data, int length, boolean isEnd) {
        heard |= data != null && AudioUtils.peak(data, 0, length) > THRESHOLD;
        if (!isEnd) {
            return "";
        }
        String result = heard && word != null ? word : "";
        heard = false;
        return result;
    }

    public static synchronized void reset() {
        heard = false;
    }

    public static synchronized void release() {
        word = null;
        heard = false;
    }
}
