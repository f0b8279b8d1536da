/*
 * Keeps voice audio for each URL in two places: an in-memory map keyed by the upper-cased MD5 of
 * the URL, and a file in the app cache directory named from the URL. A separate map, keyed by the
 * raw URL, holds loading or ready states. Lookups try memory first and then fall back to the file.
 * Each saveAudio call writes to only one of the two places.
 */
package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.business.api.AppProvider;
import com.didi.sdk.tools.utils.EncodeUtils;
import com.didi.sdk.tools.utils.IOUtil;
import com.didichuxing.foundation.io.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * 语音相关缓存，维护语音数据的缓存及其状态。
 */
public final class AudioCache {

  public static final int STATE_READY = 0;

  public static final int STATE_LOADING = 1;

  /**
   * 系统播报
   */
  public static final String CATEGORY_ANNOUNCE = "announce";

  public final HashMap<String, Integer> stateMap = new HashMap<String, Integer>();
  /**
   * As a WeakHashMap, it lets the garbage collector drop an entry once its key string is no longer
   * strongly referenced elsewhere, so getAudio and hasAudio both fall back to the cache file on a
   * miss.
   */
  public final WeakHashMap<String, byte[]> dataCache = new WeakHashMap<String, byte[]>();

  public static volatile AudioCache instance;

  public AudioCache() {

  }

  public static AudioCache getInstance() {
    if (instance == null) {
      synchronized (AudioCache.class) {
        if (instance == null) {
          instance = new AudioCache();
        }
      }
    }
    return instance;
  }

  public byte[] getAudio(String url) {
    byte[] audio = dataCache.get(getCacheKey(url));
    if (audio == null) {
      try {
        // Any read failure, including a missing file, ends as null rather than an exception.
        audio = StreamUtils.readBytes(new FileInputStream(getFilePath(url)));
      } catch (IOException e) {
        audio = null;
      }
    }
    return audio;
  }

  /**
   * 存到cache中
   */
  public void putAudio(String url, byte[] voice) {
    saveAudio(url, voice, true);
  }

  public boolean hasState(String url) {
    return stateMap.get(url) != null;
  }

  public void markReady(String url) {
    // Only URLs that already have a state are updated, so this never adds a new entry to stateMap.
    if (stateMap.get(url) != null) {
      setState(url, STATE_READY);
    }
  }

  public boolean hasAudio(String url) {
    byte[] audio = dataCache.get(getCacheKey(url));
    if (audio == null) {
      File cacheFilesDirectory = AppProvider.getInstance().getAppContext().getCacheDir();
      cacheFilesDirectory.mkdirs();
      boolean exists;
      try {
        exists = new File(cacheFilesDirectory, EncodeUtils.toFileName(url).toUpperCase()).exists();
      } catch (Exception e) {
        return false;
      }

      if (exists) {
        return true;
      }
      return false;
    }
    // This is reached only on a memory hit, so it returns true here.
    return dataCache.containsKey(getCacheKey(url));
  }

  public void removeState(String url) {
    stateMap.remove(url);
  }

  public void clearStates() {
    stateMap.clear();
  }

  public String getFilePath(String url) {
    File cacheFilesDirectory = AppProvider.getInstance().getAppContext().getCacheDir();
    cacheFilesDirectory.mkdirs();

    File sampleFile = new File(cacheFilesDirectory, EncodeUtils.toFileName(url).toUpperCase());
    return sampleFile.getAbsolutePath();
  }

  /**
   * 存缓存。inMemory 为 true 时存入内存缓存，否则写入缓存目录。
   */
  public void saveAudio(String url, byte[] voice, boolean inMemory) {

    // Null or empty data is ignored, and neither memory nor disk changes.
    if (voice == null || voice.length == 0) {
      return;
    }

    if (inMemory) {
      dataCache.put(getCacheKey(url), voice);
    } else {
      IOUtil.FileCompanion.writeStreamToFile(new ByteArrayInputStream(voice), getFilePath(url));
    }
  }

  public boolean isReady(String url) {
    // The null check comes first because comparing a null Integer with the int constant would
    // throw on unboxing.
    return stateMap.get(url) != null && stateMap.get(url) == STATE_READY;
  }

  public void setState(String url, int state) {
    stateMap.put(url, state);
  }

  /**
   * 返回url的md5 key数值
   *
   * @param url url
   * @return md5 key
   */
  public final String getCacheKey(String url) {
    return EncodeUtils.md5.encode(url).toUpperCase();
  }
}
