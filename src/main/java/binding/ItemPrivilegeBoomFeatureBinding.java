/*
 * Wraps the inflated feature-row layout, whose root is itself a TextView. The constructor looks up
 * tvFeature once and keeps it next to the root. Callers go through a static inflate and then read
 * the public field or call getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.core.home.R;

/**
 * View binding of layout item_privilege_boom_feature: one feature row of a special privilege.
 */
public final class ItemPrivilegeBoomFeatureBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvFeature;

    private ItemPrivilegeBoomFeatureBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
        // A plain TextView has no children, so findViewById can match only the view itself;
        // tvFeature is the root when the root carries the tv_feature id.
        this.tvFeature = rootView.findViewById(R.id.tv_feature);
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrivilegeBoomFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        // The row is created detached, and with no parent the inflater supplies no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrivilegeBoomFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is off here because inflating with attach on returns the parent, not the root.
        // The parent still supplies layout params, and addView below does the attaching.
        View root = inflater.inflate(R.layout.item_privilege_boom_feature, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The cast requires the layout's root element to be a TextView; any other root type throws
        // ClassCastException.
        return new ItemPrivilegeBoomFeatureBinding((TextView) root);
    }
}
