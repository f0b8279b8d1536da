/*
 * Inflates item_hot_map_label and wraps its root, which is the layout's only view, a TextView.
 * getRoot is therefore both the row and the text to set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.core.statedetection.R;

/**
 * View binding of layout item_hot_map_label: one label of a hot spot.
 */
public final class ItemHotMapLabelBinding {

    @NonNull
    private final TextView rootView;


    private ItemHotMapLabelBinding(@NonNull TextView rootView) {
        this.rootView = rootView;

    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHotMapLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that fit it. Attaching happens
        // in the next step, and only when asked for and a parent exists.
        View root = inflater.inflate(R.layout.item_hot_map_label, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The cast needs the layout's root to be a TextView, or it throws ClassCastException.
        return new ItemHotMapLabelBinding((TextView) root);
    }
}
