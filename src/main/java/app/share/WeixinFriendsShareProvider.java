/*
 * Share-panel component that adds one Weixin friends button to a ShareView and reports the fixed
 * platform code 1. The panel itself handles the click, because initView makes the ShareView the
 * button's click listener.
 */
package app.share;

import android.content.Context;
import android.view.View;

import com.didi.sdk.component.share.ShareComponent;
import com.didi.sdk.component.share.ShareItemView;
import com.didi.sdk.component.share.ShareView;

import sdk.didi.com.sharewx.R;
import spi.ServiceProvider;

@ServiceProvider(ShareComponent.class)
public class WeixinFriendsShareProvider implements ShareComponent {

    public ShareItemView shareItemView;

    @Override
    public int getPlatform() {
        return 1;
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
        shareItemView = shareView.addShareItem(R.drawable.share_btn_weixin_friends_selector,
                2, context.getString(R.string.share_weixin_firends_txt));
        shareItemView.setOnClickListener(shareView);
    }
}
