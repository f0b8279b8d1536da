// Stand-in for the share component SDK's panel: a row that the registered ShareComponent providers
// (META-INF/services) fill with their items; a click on an item goes to the item callback.
package com.didi.sdk.component.share;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public class ShareView extends LinearLayout implements View.OnClickListener {

    public interface ItemCallback {
        void onItemClick(int tag);
    }

    public interface ActionCallback {
    }

    public final List<ShareComponent> components = new ArrayList<>();
    private ItemCallback itemCallback;

    public ShareView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        for (ShareComponent component : ServiceLoader.load(ShareComponent.class, ShareComponent.class.getClassLoader())) {
            component.initView(this);
            components.add(component);
        }
    }

    public ShareItemView addShareItem(int iconRes, int tag, String text) {
        ShareItemView item = new ShareItemView(getContext(), iconRes, text);
        item.setTag(tag);
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return item;
    }

    public void setItemCallback(ItemCallback callback) {
        itemCallback = callback;
    }

    @Override
    public void onClick(View v) {
        if (itemCallback != null && v.getTag() instanceof Integer) {
            itemCallback.onItemClick((Integer) v.getTag());
        }
    }
}
