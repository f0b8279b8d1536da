package app.map2;

import androidx.annotation.NonNull;

import app.element.AppContextProvider;

/**
 * 地图绘制可以收到的回调
 */
public interface DrawCallback {

    /**
     * 绘制成功
     * @param response 绘制回调内容
     */
    void onElementAdded(@NonNull AppContextProvider response);

    /**
     * 通知重置
     */
    void onReset();

}
