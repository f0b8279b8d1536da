package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import spi.Plugin;

/**
 * Marked as a plugin so PluginLoader can find the implementation at runtime.
 */
@Plugin
public interface AudioRecordServiceProvider {

  /**
   * 默认录音时长上限（单位：毫秒）
   */
  long DEFAULT_DURATION = 0;

  /**
   * 初始化录音功能
   */
  void init(@NonNull AudioRecordConfig config, @NonNull AudioRecordServiceConfig sceneConfig);

  /**
   * 停止录制/合成音频/上传接口
   */
  void stop();

  /**
   * 取消录制/合成
   */
  void cancel();

  /**
   * 开始录制
   */
  void start();

  /**
   * 是否正在录制
   */
  boolean isRecording();

  /**
   * 是否已暂停
   */
  boolean isPaused();

  /**
   * 是否已经初始化完成
   * @see AudioRecordServiceProvider#init(AudioRecordConfig, AudioRecordServiceConfig)
   */
  boolean isInitialized();

  /**
   * 清除当前录制结果缓存
   */
  void reset();

  /**
   * 申请麦克风录音权限
   * @param activity 宿主 Activity
   * @param callback 录音权限申请回调
   */
  void requestMicPermission(
      @Nullable FragmentActivity activity,
      @Nullable MicPermissionCheckCallback callback);

  /**
   * 检测当前麦克风录音权限
   * @param scene 权限申请场景
   * @param activity 宿主 Activity
   * @param callback 录音权限检测回调
   */
  void checkMicPermissionForScene(
      @MicPermissionCheckScene int scene,
      @Nullable FragmentActivity activity,
      @Nullable MicPermissionCheckCallback callback);

  /**
   * 申请麦克风录音权限
   * 若已获取，直接回调
   * 若没有，则发起申请
   * @param sourceScene 权限申请场景
   * @param activity 宿主 Activity
   * @param callback 录音权限检测回调
   */
  void requestMicPermissionForScene(
      @MicPermissionCheckScene int sourceScene,
      @Nullable FragmentActivity activity,
      @Nullable MicPermissionCheckCallback callback);

  /**
   * 添加录音时长变化监听器
   */
  void addDurationListener(@NonNull AudioRecordDurationListener listener);

  /**
   * 移除录音时长变化监听器
   */
  void removeDurationListener(@NonNull AudioRecordDurationListener listener);

  /**
   * 设置录音时长上限
   * @param maxDuration 时长上限，单位毫秒
   */
  void setMaxDuration(long maxDuration);

  /**
   * 添加错误监听器
   * @param listener 监听器
   */
  void addErrorListener(@NonNull AudioRecordErrorListener listener);

  /**
   * 移除错误监听器
   * @param listener 监听器
   */
  void removeErrorListener(@NonNull AudioRecordErrorListener listener);

  /**
   * 添加录音状态监听器
   * @param listener 监听器
   */
  void addStateListener(@NonNull AudioRecordStateListener listener);

  /**
   * 移除录音状态监听器
   * @param listener 监听器
   */
  void removeStateListener(@NonNull AudioRecordStateListener listener);

  /**
   * 添加音频上传监听器
   * @param listener 监听器
   */
  void addUploadListener(@NonNull AudioRecordUploadListener listener);

  /**
   * 手动发起上传请求
   */
  void upload();

  /**
   * 移除音频上传监听器
   * @param listener 监听器
   */
  void removeUploadListener(@NonNull AudioRecordUploadListener listener);
}
