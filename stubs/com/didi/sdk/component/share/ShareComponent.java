// Stand-in for the share component SDK's platform item: a provider adds its item to the share panel.
package com.didi.sdk.component.share;

import android.content.Context;
import android.view.View;

public interface ShareComponent {
    int getPlatform();

    void setItemCallback(ShareView.ItemCallback callBack);

    void onAction(int flag, Context context, ShareView.ActionCallback callback);

    View getItemView();

    void initView(ShareView shareView);
}
