package upgrade.dialog;

import upgrademodel.UpgradeResponse;

/**
 * Description: 自定义弹窗需要实现或者继承的接口
 */
public interface UpgradeView {

    /**
     * 设置服务数据.
     *
     * @param response 版本更新数据.
     */
    void setResponse(UpgradeResponse response);

    /**
     * 设置回调.
     */
    void setListener(UpgradeDialog.UpgradeListener listener);

    /**
     * 展示弹窗.
     */
    void showDialog();

    /**
     * 关闭弹窗
     */
    void dismissDialog();


    /**
     * 弹窗是否正在展示.
     */
    boolean isShowing();

    /**
     * 更新弹窗的进度条.
     */
    void updateProgress(int progress);

    /**
     * 展示安装按钮
     */
    void showInstallButton(boolean isForce, String localFilePath);

    /**
     * 释放View和Dialog资源
     */
    void release();
}
