/*
 * Binds the item_enumerator_list card, exposing a CircleImageView, two MaterialButtons and a title
 * TextView. inflate builds the tree and calls bind, which casts the root first, then checks four
 * children in order and throws with the first missing ID. The root CardView doubles as
 * cvNearbyPoiContainer, so rootView and cvNearbyPoiContainer point at one view.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemEnumeratorListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cvNearbyPoiContainer;

  @NonNull
  public final CircleImageView ivEnumerator;

  @NonNull
  public final MaterialButton tvAccompany;

  @NonNull
  public final MaterialButton tvSpotCheck;

  @NonNull
  public final TextView tvTitle;

  public ItemEnumeratorListBinding(@NonNull CardView rootView,
      @NonNull CardView cvNearbyPoiContainer, @NonNull CircleImageView ivEnumerator,
      @NonNull MaterialButton tvAccompany, @NonNull MaterialButton tvSpotCheck,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvNearbyPoiContainer = cvNearbyPoiContainer;
    this.ivEnumerator = ivEnumerator;
    this.tvAccompany = tvAccompany;
    this.tvSpotCheck = tvSpotCheck;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnumeratorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnumeratorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_enumerator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnumeratorListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup and before id is set, so a root that is not a CardView
      // fails with ClassCastException rather than with the missing-view message.
      CardView cvNearbyPoiContainer = (CardView) rootView;

      id = R.id.ivEnumerator;
      CircleImageView ivEnumerator = rootView.findViewById(id);
      if (ivEnumerator == null) {
        break missingId;
      }

      id = R.id.tvAccompany;
      MaterialButton tvAccompany = rootView.findViewById(id);
      if (tvAccompany == null) {
        break missingId;
      }

      id = R.id.tvSpotCheck;
      MaterialButton tvSpotCheck = rootView.findViewById(id);
      if (tvSpotCheck == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemEnumeratorListBinding((CardView) rootView, cvNearbyPoiContainer, ivEnumerator,
          tvAccompany, tvSpotCheck, tvTitle);
    }
    // For example, if ivEnumerator and tvAccompany are found but tvSpotCheck is not, id equals
    // R.id.tvSpotCheck here and the message names it; tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
