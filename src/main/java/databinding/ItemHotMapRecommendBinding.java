/*
 * Inflates item_hot_map_recommend and looks up its child views once, in the constructor. They are
 * kept in public final fields for an adapter to fill: the texts, the label and guide containers,
 * two NetImageView icons and the selection mark. inflate is the only way to build an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.didi.sdk.tools.widgets.NetImageView;

import com.didi.sdk.business.core.statedetection.R;

/**
 * View binding of layout item_hot_map_recommend: one recommended hot spot.
 */
public final class ItemHotMapRecommendBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout clItem;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final LinearLayout llLabels;
    @NonNull
    public final LinearLayout llGuide;
    @NonNull
    public final NetImageView ivRfIcon;
    @NonNull
    public final TextView tvTag;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final NetImageView ivRfGuideIcon;
    @NonNull
    public final ImageView ivSelected;

    /**
     * findViewById is generic, so each assignment casts the view found under that id to the
     * field's type. The layout must hold a view of a matching type under every id, or construction
     * throws ClassCastException.
     */
    private ItemHotMapRecommendBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.clItem = rootView.findViewById(R.id.cl_item);
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
        this.llLabels = rootView.findViewById(R.id.ll_labels);
        this.llGuide = rootView.findViewById(R.id.ll_guide);
        this.ivRfIcon = rootView.findViewById(R.id.iv_rf_icon);
        this.tvTag = rootView.findViewById(R.id.tv_tag);
        this.tvDesc = rootView.findViewById(R.id.tv_desc);
        this.ivRfGuideIcon = rootView.findViewById(R.id.iv_rf_guide_icon);
        this.ivSelected = rootView.findViewById(R.id.iv_selected);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHotMapRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false gives the root fitting layout params. The view is
        // added to the parent only below, when attachToParent is set and a parent exists.
        View root = inflater.inflate(R.layout.item_hot_map_recommend, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout for this cast.
        return new ItemHotMapRecommendBinding((LinearLayout) root);
    }
}
