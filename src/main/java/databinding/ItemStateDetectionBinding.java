/*
 * Inflates item_state_detection, a LinearLayout row, and finds its title, time and action
 * TextViews once. It keeps them in public fields so a list can fill each row without looking the
 * views up again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.core.statedetection.R;

/**
 * View binding of layout item_state_detection: one row of the new state-detection screen.
 */
public final class ItemStateDetectionBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView actionView;

    /**
     * Each id must name a TextView in the layout, since findViewById's result is cast to the
     * field's type when it is assigned.
     */
    private ItemStateDetectionBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.titleView = rootView.findViewById(R.id.title_view);
        this.timeView = rootView.findViewById(R.id.time_view);
        this.actionView = rootView.findViewById(R.id.action_view);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStateDetectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Adding the view to it is done by hand
        // below, and only when attachToParent is set and a parent exists.
        View root = inflater.inflate(R.layout.item_state_detection, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ItemStateDetectionBinding((LinearLayout) root);
    }
}
