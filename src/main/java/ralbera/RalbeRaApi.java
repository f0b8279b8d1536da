package ralbera;

import android.content.Context;

import pluginannotation.PluginService;

/**
 * Implementations are looked up through the plugin loader, not built directly.
 */
@PluginService
public interface RalbeRaApi {
    /**
     * 开始司机状态检测能力
     * @param context 上下文
     * @param interval 间隔
     */
    void startDetection(Context context, int interval);
}
