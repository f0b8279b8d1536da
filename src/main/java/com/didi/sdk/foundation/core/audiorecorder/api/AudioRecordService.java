/*
 * Singleton facade over AudioRecordServiceProvider: the instance loads an implementation through
 * PluginLoader once and forwards every call to it. When no provider is loaded, every void method
 * does nothing and every boolean query returns false, so callers need not check for a provider.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import serviceloader.PluginLoader;

public final class AudioRecordService
    implements AudioRecordServiceProvider {

  private AudioRecordService() {
  }

  /**
   * Holder class: INSTANCE is built when Singleton is first initialized, such as on the first
   * getInstance call, and JVM class initialization makes this happen once across threads.
   */
  public static final class Singleton {
    public static final AudioRecordService INSTANCE = new AudioRecordService();

    private Singleton() {
    }
  }

  public static final AudioRecordService getInstance() {
    return Singleton.INSTANCE;
  }

  /**
   * Final and set only by the instance initializer, so a provider cannot appear later; every
   * method below checks it for null before use.
   */
  public final AudioRecordServiceProvider sProvider;

  {
    // Runs as part of the private constructor, so the provider lookup happens once, when INSTANCE
    // is created.
    PluginLoader.Plugin<AudioRecordServiceProvider> loader = PluginLoader.get(AudioRecordServiceProvider.class);
    sProvider = loader.create();
  }

  @Override
  public final void init(
      @NonNull AudioRecordConfig config,
      @NonNull AudioRecordServiceConfig sceneConfig) {
    // Without a provider, init is dropped, so isInitialized stays false.
    if (sProvider != null) {
      sProvider.init(config, sceneConfig);
    }
  }

  @Override
  public final void stop() {
    if (sProvider != null) {
      sProvider.stop();
    }
  }

  @Override
  public final void cancel() {
    if (sProvider != null) {
      sProvider.cancel();
    }
  }

  @Override
  public final void start() {
    if (sProvider != null) {
      sProvider.start();
    }
  }

  @Override
  public final boolean isRecording() {
    // Short-circuits to false before calling the provider, so a missing provider reads as not
    // recording.
    return sProvider != null && sProvider.isRecording();
  }

  @Override
  public final boolean isPaused() {
    return sProvider != null && sProvider.isPaused();
  }

  @Override
  public final boolean isInitialized() {
    return sProvider != null && sProvider.isInitialized();
  }

  @Override
  public final void reset() {
    if (sProvider != null) {
      sProvider.reset();
    }
  }

  @Override
  public final void requestMicPermission(@Nullable FragmentActivity activity, @Nullable MicPermissionCheckCallback callback) {
    // Without a provider the callback is never invoked, so callers waiting on it get no answer.
    if (sProvider != null) {
      sProvider.requestMicPermission(activity, callback);
    }
  }

  @Override
  public final void checkMicPermissionForScene(@MicPermissionCheckScene int scene, @Nullable FragmentActivity a, @Nullable MicPermissionCheckCallback c) {
    if (sProvider != null) {
      sProvider.checkMicPermissionForScene(scene, a, c);
    }
  }

  @Override
  public final void requestMicPermissionForScene(@MicPermissionCheckScene int scene, @Nullable FragmentActivity a, @Nullable MicPermissionCheckCallback c) {
    if (sProvider != null) {
      sProvider.requestMicPermissionForScene(scene, a, c);
    }
  }

  @Override
  public final void addDurationListener(@NonNull AudioRecordDurationListener listener) {
    if (sProvider != null) {
      // Listeners added while no provider exists are not kept anywhere, so they never fire.
      sProvider.addDurationListener(listener);
    }
  }

  @Override
  public final void removeDurationListener(@NonNull AudioRecordDurationListener listener) {
    if (sProvider != null) {
      sProvider.removeDurationListener(listener);
    }
  }

  @Override
  public final void setMaxDuration(final long millis) {
    if (sProvider != null) {
      // The value is forwarded as is, with no check here.
      sProvider.setMaxDuration(millis);
    }
  }

  @Override
  public final void addErrorListener(@NonNull AudioRecordErrorListener listener) {
    if (sProvider != null) {
      sProvider.addErrorListener(listener);
    }
  }

  @Override
  public final void removeErrorListener(@NonNull AudioRecordErrorListener listener) {
    if (sProvider != null) {
      sProvider.removeErrorListener(listener);
    }
  }

  @Override
  public final void addStateListener(@NonNull AudioRecordStateListener listener) {
    if (sProvider != null) {
      sProvider.addStateListener(listener);
    }
  }

  @Override
  public final void removeStateListener(@NonNull AudioRecordStateListener listener) {
    if (sProvider != null) {
      sProvider.removeStateListener(listener);
    }
  }

  @Override
  public final void upload() {
    // As with the other actions, a missing provider makes upload a silent no-op with no error
    // reported.
    if (sProvider != null) {
      sProvider.upload();
    }
  }

  @Override
  public final void addUploadListener(@NonNull AudioRecordUploadListener listener) {
    if (sProvider != null) {
      sProvider.addUploadListener(listener);
    }
  }

  @Override
  public final void removeUploadListener(@NonNull AudioRecordUploadListener listener) {
    if (sProvider != null) {
      sProvider.removeUploadListener(listener);
    }
  }
}
