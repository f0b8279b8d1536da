/*
 * Adds and removes a full-screen loading overlay on an activity's decor view or on any given root
 * layout. The overlay is found by a fixed view id, so showing it twice has no extra effect and
 * hiding needs no stored reference. A null activity or root is ignored.
 */
package map.loading;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.ui.loading.FullLoadingView;

/**
 * 全屏等待加载动画
 *
 */
public class FullLoadingViewHelper {

    public static void showLoading(Activity activity) {
        if (activity == null) {
            return;
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        showLoading(root);
    }

    public static void hideLoading(Activity activity) {
        if (activity == null) {
            return;
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        hideLoading(root);
    }

    /**
     * @param root  根布局
     */
    public static void showLoading(ViewGroup root) {
        if (root == null) {
            return;
        }
        // An overlay already present under this id means one is showing, so a second one is not
        // stacked on top.
        if (root.findViewById(R.id.ddvoice_full_loading_layout_id) != null) {
            return;
        }
        // FrameLayout params fill the whole root, which covers the screen when the root is the
        // decor view.
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FullLoadingView loadingView = new FullLoadingView(root.getContext());
        loadingView.setId(R.id.ddvoice_full_loading_layout_id);
        root.addView(loadingView, lp);
        loadingView.show();

    }

    public static void hideLoading(ViewGroup root) {
        if (root == null) {
            return;
        }
        FullLoadingView loadingView = (FullLoadingView) root.findViewById(R.id.ddvoice_full_loading_layout_id);
        if (loadingView != null) {
            loadingView.hide();
            root.removeView(loadingView);

            // After the overlay is removed, the click listeners on its direct children are
            // cleared.
            for (int i = 0; i < loadingView.getChildCount(); i += 1) {
                View item = loadingView.getChildAt(i);
                if (item != null) {
                    item.setOnClickListener(null);
                }
            }
        }
    }
}
