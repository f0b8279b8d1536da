/*
 * A vertical list of text rows, one for each share item's title, rebuilt in full on each
 * setShareList call.
 */
package view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import java.util.List;

/**
 * The share panel: one row a share item, showing its title.
 */
public class ShareView extends LinearLayout {

    public ShareView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setShareList(List<OneKeyShareInfo> list) {
        // Old rows are removed first, so repeated calls replace the list, and a null list leaves
        // the panel empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        for (OneKeyShareInfo info : list) {
            TextView row = new TextView(getContext());
            row.setText(info.title);
            addView(row);
        }
    }
}
