/*
 * Holds typed references to the views of the view_summary_checkbox layout so callers avoid
 * repeated lookups. Both inflate overloads create the root View and hand it to bind. bind looks up
 * each required child by id, wraps the audio and question includes in their own bindings, and
 * returns an instance whose final fields never change afterwards. A missing child stops binding
 * with a NullPointerException that names that id.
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

public final class ViewSummaryCheckboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included audio section, built from the view found under
   * R.id.audioImageLayout rather than kept as a raw View.
   */
  @NonNull
  public final ViewSummaryAudioButtonBinding audioImageLayout;

  @NonNull
  public final LinearLayout cbLayout;

  @NonNull
  public final Guideline endGuideLine;

  @NonNull
  public final SummaryQuestionLayoutBinding questionLayout;

  @NonNull
  public final Guideline startGuideLine;

  public ViewSummaryCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewSummaryAudioButtonBinding audioImageLayout, @NonNull LinearLayout cbLayout,
      @NonNull Guideline endGuideLine, @NonNull SummaryQuestionLayoutBinding questionLayout,
      @NonNull Guideline startGuideLine) {
    this.rootView = rootView;
    this.audioImageLayout = audioImageLayout;
    this.cbLayout = cbLayout;
    this.endGuideLine = endGuideLine;
    this.questionLayout = questionLayout;
    this.startGuideLine = startGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSummaryCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSummaryCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params.
    // Attaching happens separately below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_summary_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSummaryCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first view not found.
    // For example, if only endGuideLine is absent, the audioImageLayout and cbLayout lookups
    // succeed and the message ends in :id/endGuideLine.
    missingId: {
      id = R.id.audioImageLayout;
      View audioImageLayout = rootView.findViewById(id);
      if (audioImageLayout == null) {
        break missingId;
      }
      ViewSummaryAudioButtonBinding binding_audioImageLayout = ViewSummaryAudioButtonBinding.bind(audioImageLayout);

      id = R.id.cbLayout;
      LinearLayout cbLayout = (LinearLayout) rootView.findViewById(id);
      if (cbLayout == null) {
        break missingId;
      }

      id = R.id.endGuideLine;
      Guideline endGuideLine = (Guideline) rootView.findViewById(id);
      if (endGuideLine == null) {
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

      return new ViewSummaryCheckboxBinding((ConstraintLayout) rootView, binding_audioImageLayout,
          cbLayout, endGuideLine, binding_questionLayout, startGuideLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
