/*
 * Binds the feature tag item layout. inflate expands the layout, and bind finds the icon, the
 * highlight text and the plain text children under the LinearLayout root. The first child not
 * found ends the lookups, and the method throws a NullPointerException that names that child's
 * resource.
 */
package hotmap.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.didi.sdk.business.core.hotmap.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class HotmapFeatureTagItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetImageView ivIcon;

  @NonNull
  public final KfTextView tvFeatureHighlightText;

  @NonNull
  public final KfTextView tvFeatureText;

  public HotmapFeatureTagItemBinding(@NonNull LinearLayout rootView, @NonNull NetImageView ivIcon,
      @NonNull KfTextView tvFeatureHighlightText, @NonNull KfTextView tvFeatureText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvFeatureHighlightText = tvFeatureHighlightText;
    this.tvFeatureText = tvFeatureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotmapFeatureTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotmapFeatureTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.hh_hotmapv2_main_card_item_feature_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotmapFeatureTagItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      NetImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Lookups run in field order, so when several children are missing the error names the first
      // one: the icon before either text view, and the highlight text before the plain text.
      id = R.id.tv_feature_highlight_text;
      KfTextView tvFeatureHighlightText = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureHighlightText == null) {
        break missingId;
      }

      id = R.id.tv_feature_text;
      KfTextView tvFeatureText = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureText == null) {
        break missingId;
      }

      return new HotmapFeatureTagItemBinding((LinearLayout) rootView, ivIcon,
          tvFeatureHighlightText, tvFeatureText);
    }
    // id still holds the lookup that failed, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
