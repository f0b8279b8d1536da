/*
 * Inflates state_detection_item and finds its title, content and action TextViews once, keeping
 * them in public fields. Unlike the other bindings, the root is kept as a plain View, so no cast
 * ties it to one root type.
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
 * View binding of layout state_detection_item: one state-detection row.
 */
public final class StateDetectionItemBinding {

    @NonNull
    private final View rootView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView actionButton;

    /**
     * Each id must name a TextView inside the layout, because the generic findViewById casts to
     * the field's type.
     */
    private StateDetectionItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.titleView = rootView.findViewById(R.id.title_view);
        this.contentView = rootView.findViewById(R.id.content_view);
        this.actionButton = rootView.findViewById(R.id.action_button);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StateDetectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards gives the same result as
        // attaching, but skips the add when the parent is null.
        View root = inflater.inflate(R.layout.state_detection_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new StateDetectionItemBinding(root);
    }
}
