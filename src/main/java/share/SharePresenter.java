/*
 * Keeps the share list in a ShareModelImpl, mirrors it to the ShareView and hands a chosen entry
 * to ShareDispatcher. setListener sorts one ShareContract object into platform, share and cancel
 * slots by the interfaces it implements. Those slots are consulted when a platform is picked, a
 * share runs or the panel is cancelled. An entry with a null or UNKNOWN platform is not shared at
 * all.
 */
package share;

import android.app.Activity;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import java.util.List;

import app.share.ShareDispatcher;
import contract.ShareContract;
import model.ShareModel;
import model.ShareModelImpl;
import utils.ShareUtils;
import view.ShareView;

public class SharePresenter implements SharePanel {
    public ShareModel shareModel;
    public ShareView shareView;
    public ShareContract.PlatformListener platformListener;
    public ShareContract.ShareListener shareCallback;
    public ShareContract.CancelListener cancelListener;
    public Activity activity;

    public SharePresenter(Activity activity, ShareView shareView) {
        this.shareView = shareView;
        this.shareModel = new ShareModelImpl();
        this.activity = activity;
    }

    public void onCancel() {
        notifyCancel();
    }

    public final void notifyCancel() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    @Override
    public void removeShare(OneKeyShareInfo info) {
        share(info);
    }

    @Override
    public List<OneKeyShareInfo> getShareList() {
        return shareModel.getShareList();
    }

    @Override
    public void setShareList(List<OneKeyShareInfo> data) {
        shareModel.setShareList(data);
        shareView.setShareList(data);
    }

    @Override
    public void setListener(ShareContract shareCallback) {
        // One object may fill several slots; an object lacking an interface leaves that slot's
        // earlier value in place, and null changes nothing.
        if (shareCallback != null) {
            if (shareCallback instanceof ShareContract.PlatformListener) {
                this.platformListener = (ShareContract.PlatformListener) shareCallback;
            }
            if (shareCallback instanceof ShareContract.ShareListener) {
                this.shareCallback = (ShareContract.ShareListener) shareCallback;
            }
            if (shareCallback instanceof ShareContract.CancelListener) {
                this.cancelListener = (ShareContract.CancelListener) shareCallback;
            }
        }
    }

    public void share(OneKeyShareInfo info) {
        if (info == null) return;
        SharePlatform platform = info.platform;
        if (platform != null && platform != SharePlatform.UNKNOWN) {
            notifyPlatform(platform);
            // notifyPlatform runs first, so the platform listener and toast fire before dispatch;
            // shareCallback may still be null here if no ShareListener was set.
            ShareDispatcher.show(activity, info, shareCallback);
        }
    }


    @Override
    public void showShareList(List<OneKeyShareInfo> list) {
        if (list == null || shareView.getContext() == null) return;
        ShareUtils.showShareList(shareView.getContext(), list);
    }


    public final void notifyPlatform(SharePlatform platform) {
        if (platformListener != null) {
            platformListener.onPlatformSelected(platform);
        }
        if (shareView != null) {
            // The platform's name resource is read here; share only calls this with a non-null
            // platform.
            ShareUtils.showToast(shareView.getContext().getString(platform.getNameResId()), null);
        }
    }
}
