/*
 * Maps the view_summary_multiple_radio layout onto typed fields: two Guideline bounds, two
 * LinearLayout containers, two TextViews and two nested bindings for included sub-layouts. The
 * inflate overloads create the tree and delegate to bind. bind looks up the eight required ids in
 * a fixed order, stops at the first absent one and reports it by resource name in a
 * NullPointerException. A successful bind wraps the root cast to ConstraintLayout, and getRoot
 * returns that same object.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSummaryMultipleRadioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding over the included audio-button layout; its own views are checked when this
   * binding is built.
   */
  @NonNull
  public final ViewSummaryAudioButtonBinding audioImageLayout;

  @NonNull
  public final Guideline endGuideLine;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final LinearLayout layoutRadioView;

  /**
   * Same pattern as above, wrapping the view found under questionLayout through
   * SummaryQuestionLayoutBinding.
   */
  @NonNull
  public final SummaryQuestionLayoutBinding questionLayout;

  @NonNull
  public final Guideline startGuideLine;

  @NonNull
  public final TextView tvNegativeText;

  @NonNull
  public final TextView tvPositiveText;

  public ViewSummaryMultipleRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewSummaryAudioButtonBinding audioImageLayout, @NonNull Guideline endGuideLine,
      @NonNull LinearLayout layoutData, @NonNull LinearLayout layoutRadioView,
      @NonNull SummaryQuestionLayoutBinding questionLayout, @NonNull Guideline startGuideLine,
      @NonNull TextView tvNegativeText, @NonNull TextView tvPositiveText) {
    this.rootView = rootView;
    this.audioImageLayout = audioImageLayout;
    this.endGuideLine = endGuideLine;
    this.layoutData = layoutData;
    this.layoutRadioView = layoutRadioView;
    this.questionLayout = questionLayout;
    this.startGuideLine = startGuideLine;
    this.tvNegativeText = tvNegativeText;
    this.tvPositiveText = tvPositiveText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSummaryMultipleRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; the caller can add getRoot() to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSummaryMultipleRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToRoot false keeps the returned view as
    // the layout root, which bind needs. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_summary_multiple_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSummaryMultipleRadioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before every lookup, so after a break it names the view that was not
    // found, and every later lookup is skipped.
    missingId: {
      id = R.id.audioImageLayout;
      View audioImageLayout = rootView.findViewById(id);
      if (audioImageLayout == null) {
        break missingId;
      }
      ViewSummaryAudioButtonBinding binding_audioImageLayout = ViewSummaryAudioButtonBinding.bind(audioImageLayout);

      id = R.id.endGuideLine;
      Guideline endGuideLine = rootView.findViewById(id);
      if (endGuideLine == null) {
        break missingId;
      }

      id = R.id.layoutData;
      LinearLayout layoutData = rootView.findViewById(id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layoutRadioView;
      LinearLayout layoutRadioView = rootView.findViewById(id);
      if (layoutRadioView == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      View questionLayout = rootView.findViewById(id);
      if (questionLayout == null) {
        break missingId;
      }
      // Runs only after the null check above; the nested bind may throw for a view missing inside
      // the included layout.
      SummaryQuestionLayoutBinding binding_questionLayout = SummaryQuestionLayoutBinding.bind(questionLayout);

      id = R.id.startGuideLine;
      Guideline startGuideLine = rootView.findViewById(id);
      if (startGuideLine == null) {
        break missingId;
      }

      id = R.id.tvNegativeText;
      TextView tvNegativeText = rootView.findViewById(id);
      if (tvNegativeText == null) {
        break missingId;
      }

      id = R.id.tvPositiveText;
      TextView tvPositiveText = rootView.findViewById(id);
      if (tvPositiveText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new ViewSummaryMultipleRadioBinding((ConstraintLayout) rootView,
          binding_audioImageLayout, endGuideLine, layoutData, layoutRadioView,
          binding_questionLayout, startGuideLine, tvNegativeText, tvPositiveText);
    }
    // Example: if only tvNegativeText is absent, id still holds R.id.tvNegativeText here, and the
    // message ends with that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
