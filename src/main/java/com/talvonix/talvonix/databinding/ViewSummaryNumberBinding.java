/*
 * Binds the view_summary_number layout: an EditText for the answer, two Guidelines and two nested
 * bindings for included sub-layouts. bind resolves the children by id in a fixed order and throws
 * a NullPointerException naming the first missing one. The inflate overloads build the tree and
 * defer to bind. The rootLayout field is not looked up but taken from the root itself, so it
 * always refers to the same object as rootView.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSummaryNumberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText answerValue;

  @NonNull
  public final ViewSummaryAudioButtonBinding audioImageLayout;

  @NonNull
  public final Guideline endGuideLine;

  @NonNull
  public final SummaryQuestionLayoutBinding questionLayout;

  /**
   * Same object as rootView; bind sets it from the root cast rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline startGuideLine;

  public ViewSummaryNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText answerValue, @NonNull ViewSummaryAudioButtonBinding audioImageLayout,
      @NonNull Guideline endGuideLine, @NonNull SummaryQuestionLayoutBinding questionLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull Guideline startGuideLine) {
    this.rootView = rootView;
    this.answerValue = answerValue;
    this.audioImageLayout = audioImageLayout;
    this.endGuideLine = endGuideLine;
    this.questionLayout = questionLayout;
    this.rootLayout = rootLayout;
    this.startGuideLine = startGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSummaryNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSummaryNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind. When a parent is
    // given, it only provides layout params until addView runs.
    View root = inflater.inflate(R.layout.view_summary_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSummaryNumberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break carries the id of the first absent view to
    // the code after the block.
    missingId: {
      id = R.id.answerValue;
      EditText answerValue = rootView.findViewById(id);
      if (answerValue == null) {
        break missingId;
      }

      id = R.id.audioImageLayout;
      View audioImageLayout = rootView.findViewById(id);
      if (audioImageLayout == null) {
        break missingId;
      }
      // Reached only with a non-null view; the nested bind works on the included layout and may
      // throw as well.
      ViewSummaryAudioButtonBinding binding_audioImageLayout = ViewSummaryAudioButtonBinding.bind(audioImageLayout);

      id = R.id.endGuideLine;
      Guideline endGuideLine = rootView.findViewById(id);
      if (endGuideLine == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      View questionLayout = rootView.findViewById(id);
      if (questionLayout == null) {
        break missingId;
      }
      SummaryQuestionLayoutBinding binding_questionLayout = SummaryQuestionLayoutBinding.bind(questionLayout);

      // Needs no null check because it is the root already used for the lookups above. The cast
      // throws ClassCastException for a non-ConstraintLayout root, before startGuideLine is
      // searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.startGuideLine;
      Guideline startGuideLine = rootView.findViewById(id);
      if (startGuideLine == null) {
        break missingId;
      }

      // This cast repeats the one above, so rootView and rootLayout hold the same reference.
      return new ViewSummaryNumberBinding((ConstraintLayout) rootView, answerValue,
          binding_audioImageLayout, endGuideLine, binding_questionLayout, rootLayout,
          startGuideLine);
    }
    // Converts the saved id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
