/*
 * Binds the view_summary_likert_chart layout, pairing the shared audio and question sections with
 * a LinearLayout under R.id.ll_Summary_likert and two guidelines. Callers either inflate through
 * one of the overloads or call bind on an already-inflated view, and both paths end in bind. bind
 * resolves five children in order and builds nested bindings for the two includes before
 * constructing the instance. Fields are final, so the references stay fixed for the binding's
 * lifetime, and a missing child stops binding with a NullPointerException.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSummaryLikertChartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewSummaryAudioButtonBinding audioImageLayout;

  @NonNull
  public final Guideline endGuideLine;

  /**
   * Found under the id ll_Summary_likert; the field name drops the underscores of that id.
   */
  @NonNull
  public final LinearLayout llSummaryLikert;

  @NonNull
  public final SummaryQuestionLayoutBinding questionLayout;

  @NonNull
  public final Guideline startGuideLine;

  public ViewSummaryLikertChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewSummaryAudioButtonBinding audioImageLayout, @NonNull Guideline endGuideLine,
      @NonNull LinearLayout llSummaryLikert, @NonNull SummaryQuestionLayoutBinding questionLayout,
      @NonNull Guideline startGuideLine) {
    this.rootView = rootView;
    this.audioImageLayout = audioImageLayout;
    this.endGuideLine = endGuideLine;
    this.llSummaryLikert = llSummaryLikert;
    this.questionLayout = questionLayout;
    this.startGuideLine = startGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSummaryLikertChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attach, leaving the root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSummaryLikertChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, so
    // bind always receives the view it casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.view_summary_likert_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSummaryLikertChartBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each sets id first. If, say, ll_Summary_likert and
    // startGuideLine are both absent, the break happens at ll_Summary_likert and only that id
    // reaches the message.
    missingId: {
      id = R.id.audioImageLayout;
      View audioImageLayout = rootView.findViewById(id);
      if (audioImageLayout == null) {
        break missingId;
      }
      ViewSummaryAudioButtonBinding binding_audioImageLayout = ViewSummaryAudioButtonBinding.bind(audioImageLayout);

      id = R.id.endGuideLine;
      Guideline endGuideLine = (Guideline) rootView.findViewById(id);
      if (endGuideLine == null) {
        break missingId;
      }

      id = R.id.ll_Summary_likert;
      LinearLayout llSummaryLikert = (LinearLayout) rootView.findViewById(id);
      if (llSummaryLikert == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      View questionLayout = rootView.findViewById(id);
      if (questionLayout == null) {
        break missingId;
      }
      SummaryQuestionLayoutBinding binding_questionLayout = SummaryQuestionLayoutBinding.bind(questionLayout);

      id = R.id.startGuideLine;
      Guideline startGuideLine = (Guideline) rootView.findViewById(id);
      if (startGuideLine == null) {
        break missingId;
      }

      return new ViewSummaryLikertChartBinding((ConstraintLayout) rootView, binding_audioImageLayout,
          endGuideLine, llSummaryLikert, binding_questionLayout, startGuideLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
