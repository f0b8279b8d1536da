/*
 * Share-panel component that adds one Weixin Moments button to a ShareView and reports the fixed
 * platform code 16. The ShareView is set as the button's click listener, so the panel handles the
 * click and the empty callbacks here are never needed.
 */
package app.share;

import android.content.Context;
import android.view.View;

import com.didi.sdk.component.share.ShareComponent;
import com.didi.sdk.component.share.ShareItemView;
import com.didi.sdk.component.share.ShareView;

import sdk.didi.com.sharewx.R;
import spi.ServiceProvider;

/**
 * 微信朋友圈
 *
 */
@ServiceProvider(ShareComponent.class)
public class WeixinMomentsShareProvider implements ShareComponent {

    /**
     * 朋友圈分享按钮
     */
    public ShareItemView shareItemView;

    @Override
    public int getPlatform() {
        return 16;
    }

    /**
     * Left empty: item callbacks are not kept, since clicks go straight to the ShareView.
     */
    @Override
    public void setItemCallback(ShareView.ItemCallback callBack) {
    }

    @Override
    public void onAction(int flag, Context context, ShareView.ActionCallback callback) {

    }

    @Override
    public View getItemView() {
        // Null until initView has run.
        return shareItemView;
    }

    @Override
    public void initView(ShareView shareView) {
        Context context = shareView.getContext();
        // The label comes from share_weixin_circle_txt and the icon from the moments selector
        // drawable.
        shareItemView = shareView.addShareItem(R.drawable.share_btn_weixin_moments_selector,
                1, context.getString(R.string.share_weixin_circle_txt));
        shareItemView.setOnClickListener(shareView);
    }
}
