/*
 * Holds the views of one privilege row so that callers reach the title, name and value without
 * looking them up again; the lookups happen once in the private constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.core.home.R;

/**
 * View binding of layout item_privilege_boom_child: one privilege of an order-boom card.
 */
public final class ItemPrivilegeBoomChildBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvValue;

    private ItemPrivilegeBoomChildBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvName = rootView.findViewById(R.id.tv_name);
        this.tvValue = rootView.findViewById(R.id.tv_value);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrivilegeBoomChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout's own root, which the
        // cast below needs to be a LinearLayout; attaching is then done by hand.
        View root = inflater.inflate(R.layout.item_privilege_boom_child, parent, false);
        // attachToParent with a null parent leaves the row detached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ItemPrivilegeBoomChildBinding((LinearLayout) root);
    }
}
