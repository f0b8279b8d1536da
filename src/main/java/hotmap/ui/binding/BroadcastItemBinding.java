/*
 * Binds the broadcast item layout. inflate expands it, and bind finds the icon and text children
 * and keeps them with the root in final fields. A missing child throws a NullPointerException with
 * that child's resource name.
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

public final class BroadcastItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetImageView ivNewsBroadcastIcon;

  @NonNull
  public final LinearLayout layBroadcast;

  @NonNull
  public final KfTextView tvNewsBroadcast;

  public BroadcastItemBinding(@NonNull LinearLayout rootView,
      @NonNull NetImageView ivNewsBroadcastIcon, @NonNull LinearLayout layBroadcast,
      @NonNull KfTextView tvNewsBroadcast) {
    this.rootView = rootView;
    this.ivNewsBroadcastIcon = ivNewsBroadcastIcon;
    this.layBroadcast = layBroadcast;
    this.tvNewsBroadcast = tvNewsBroadcast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BroadcastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view; addView below does that, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.hh_hotmapv2_item_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadcastItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_news_broadcast_icon;
      NetImageView ivNewsBroadcastIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsBroadcastIcon == null) {
        break missingId;
      }

      // layBroadcast is the root itself rather than a looked-up child, so both fields refer to the
      // same LinearLayout.
      LinearLayout layBroadcast = (LinearLayout) rootView;

      id = R.id.tv_news_broadcast;
      KfTextView tvNewsBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsBroadcast == null) {
        break missingId;
      }

      return new BroadcastItemBinding((LinearLayout) rootView, ivNewsBroadcastIcon, layBroadcast,
          tvNewsBroadcast);
    }
    // Reached only through break, with id still holding the lookup that failed, so the message
    // names the text view when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
