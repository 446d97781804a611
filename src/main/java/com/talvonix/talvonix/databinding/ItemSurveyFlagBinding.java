/*
 * Binds item_survey_flag, a LinearLayout root carrying a flag title TextView and an explanation
 * TextView. bind casts the root, finds both TextViews in order and throws with the first missing
 * ID. The root is stored as both rootView and cvNearbyPoiContainer, so the two fields refer to one
 * LinearLayout.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSurveyFlagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cvNearbyPoiContainer;

  @NonNull
  public final TextView tvFlagExplain;

  @NonNull
  public final TextView tvFlagTitle;

  public ItemSurveyFlagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cvNearbyPoiContainer, @NonNull TextView tvFlagExplain,
      @NonNull TextView tvFlagTitle) {
    this.rootView = rootView;
    this.cvNearbyPoiContainer = cvNearbyPoiContainer;
    this.tvFlagExplain = tvFlagExplain;
    this.tvFlagTitle = tvFlagTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; attaching is done by addView
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_survey_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyFlagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before id is assigned, so a root of the wrong type throws ClassCastException, never
      // the missing-view message.
      LinearLayout cvNearbyPoiContainer = (LinearLayout) rootView;

      id = R.id.tvFlagExplain;
      TextView tvFlagExplain = rootView.findViewById(id);
      if (tvFlagExplain == null) {
        break missingId;
      }

      id = R.id.tvFlagTitle;
      TextView tvFlagTitle = rootView.findViewById(id);
      if (tvFlagTitle == null) {
        break missingId;
      }

      return new ItemSurveyFlagBinding((LinearLayout) rootView, cvNearbyPoiContainer,
          tvFlagExplain, tvFlagTitle);
    }
    // id is R.id.tvFlagExplain if that lookup failed, otherwise R.id.tvFlagTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
