/*
 * Binds the reward recommendation title layout. inflate expands it, and bind finds its one
 * required icon child under the LinearLayout root. If that child is absent, bind throws a
 * NullPointerException that names its resource.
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
import com.didi.sdk.tools.widgets.NetImageView;

public final class RewardRecommendTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetImageView rewardRecommendTitleIcon;

  public RewardRecommendTitleBinding(@NonNull LinearLayout rootView,
      @NonNull NetImageView rewardRecommendTitleIcon) {
    this.rootView = rootView;
    this.rewardRecommendTitleIcon = rewardRecommendTitleIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardRecommendTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardRecommendTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView attaches the view below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.hh_hotmapv2_item_reward_recommend_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardRecommendTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    missingId: {
      // The icon is the only required child, so every missing-view error from this method names
      // it.
      id = R.id.reward_recommend_title_icon;
      NetImageView rewardRecommendTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardRecommendTitleIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when the icon
      // was found.
      return new RewardRecommendTitleBinding((LinearLayout) rootView, rewardRecommendTitleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
