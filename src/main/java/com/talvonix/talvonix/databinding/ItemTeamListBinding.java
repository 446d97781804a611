/*
 * Holds typed references to the children of the item_team_list layout: the CardView root, a nested
 * row layout with its own binding, and two texts. The inflate overloads inflate that layout and
 * pass the root to bind. bind looks up each child by ID and throws a NullPointerException naming
 * the first one that is absent. cvNearbyPoiContainer is not looked up as a child; it is the root
 * view itself.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTeamListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cvNearbyPoiContainer;

  @NonNull
  public final LayoutBaseRowBinding layout;

  @NonNull
  public final TextView tvSurveyName;

  @NonNull
  public final TextView tvTotalMembers;

  public ItemTeamListBinding(@NonNull CardView rootView,
      @NonNull CardView cvNearbyPoiContainer, @NonNull LayoutBaseRowBinding layout,
      @NonNull TextView tvSurveyName, @NonNull TextView tvTotalMembers) {
    this.rootView = rootView;
    this.cvNearbyPoiContainer = cvNearbyPoiContainer;
    this.layout = layout;
    this.tvSurveyName = tvSurveyName;
    this.tvTotalMembers = tvTotalMembers;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is done by the addView below, so a
    // true flag with a null parent throws.
    View root = inflater.inflate(R.layout.item_team_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused without any lookup, so cvNearbyPoiContainer and rootView always refer
      // to the same CardView. A root that is not a CardView fails here with ClassCastException
      // before any ID is checked.
      CardView cvNearbyPoiContainer = (CardView) rootView;

      id = R.id.layout;
      View layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }
      LayoutBaseRowBinding binding_layout = LayoutBaseRowBinding.bind(layout);

      id = R.id.tv_survey_name;
      TextView tvSurveyName = rootView.findViewById(id);
      if (tvSurveyName == null) {
        break missingId;
      }

      id = R.id.tv_total_members;
      TextView tvTotalMembers = rootView.findViewById(id);
      if (tvTotalMembers == null) {
        break missingId;
      }

      return new ItemTeamListBinding((CardView) rootView, cvNearbyPoiContainer, binding_layout,
          tvSurveyName, tvTotalMembers);
    }
    // id names the first of layout, tv_survey_name and tv_total_members that was missing, in that
    // checking order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
