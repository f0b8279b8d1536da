/*
 * Binds the special-privilege child layout under a LinearLayout root. The constructor finds the
 * title, category icon, subtitle, tag flow and features container once and keeps them in final
 * public fields. inflate builds the view with the parent's layout params, attaches it only on
 * request, and returns the binding around the layout root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.didi.sdk.tools.widgets.NetImageView;
import tags.TagFlowLayout;

import com.didi.sdk.business.core.home.R;

/**
 * View binding of layout item_privilege_boom_special_child: one special privilege, with its tags and features.
 */
public final class ItemPrivilegeBoomSpecialChildBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final NetImageView nivOrderCategoryIcon;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TagFlowLayout tagFlowLayout;
    @NonNull
    public final LinearLayout llFeatures;

    private ItemPrivilegeBoomSpecialChildBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Each view is searched for only once, here, and callers reuse the fields instead of
        // searching the tree again.
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.nivOrderCategoryIcon = rootView.findViewById(R.id.niv_order_category_icon);
        this.tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
        this.tagFlowLayout = rootView.findViewById(R.id.tag_flow_layout);
        this.llFeatures = rootView.findViewById(R.id.ll_features);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrivilegeBoomSpecialChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the call returns the layout root rather than the parent, which the
        // LinearLayout cast below needs.
        View root = inflater.inflate(R.layout.item_privilege_boom_special_child, parent, false);
        // When attachToParent is true but parent is null, the view is returned unattached and no
        // error is raised.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ItemPrivilegeBoomSpecialChildBinding((LinearLayout) root);
    }
}
