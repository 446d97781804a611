/*
 * Binds the views of the view_summary_multiple_question layout to typed final fields, so callers
 * reach them without their own lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up each required child by id, wraps the two included sub-layouts in their
 * own binding classes, and builds the instance. bind can also be called directly on a tree
 * inflated elsewhere. Every field is set once in the constructor and never reassigned, so one
 * instance describes one view tree.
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

public final class ViewSummaryMultipleQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view, because the child found under this id is itself
   * bound through ViewSummaryAudioButtonBinding.bind.
   */
  @NonNull
  public final ViewSummaryAudioButtonBinding audioImageLayout;

  @NonNull
  public final Guideline endGuideLine;

  @NonNull
  public final LinearLayout multipleQuestionLayout;

  @NonNull
  public final SummaryQuestionLayoutBinding questionLayout;

  @NonNull
  public final Guideline startGuideLine;

  public ViewSummaryMultipleQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewSummaryAudioButtonBinding audioImageLayout, @NonNull Guideline endGuideLine,
      @NonNull LinearLayout multipleQuestionLayout,
      @NonNull SummaryQuestionLayoutBinding questionLayout, @NonNull Guideline startGuideLine) {
    this.rootView = rootView;
    this.audioImageLayout = audioImageLayout;
    this.endGuideLine = endGuideLine;
    this.multipleQuestionLayout = multipleQuestionLayout;
    this.questionLayout = questionLayout;
    this.startGuideLine = startGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSummaryMultipleQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSummaryMultipleQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // while still using the parent to build layout params. Attaching is done separately below, and
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_summary_multiple_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSummaryMultipleQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so a break leaves the id of the first missing view
    // there. The check order therefore decides which id is reported when several views are absent.
    missingId: {
      id = R.id.audioImageLayout;
      View audioImageLayout = rootView.findViewById(id);
      if (audioImageLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, and it may throw on its own before
      // the remaining ids here are checked.
      ViewSummaryAudioButtonBinding binding_audioImageLayout = ViewSummaryAudioButtonBinding.bind(audioImageLayout);

      id = R.id.endGuideLine;
      Guideline endGuideLine = rootView.findViewById(id);
      if (endGuideLine == null) {
        break missingId;
      }

      id = R.id.multipleQuestionLayout;
      LinearLayout multipleQuestionLayout = rootView.findViewById(id);
      if (multipleQuestionLayout == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      View questionLayout = rootView.findViewById(id);
      if (questionLayout == null) {
        break missingId;
      }
      SummaryQuestionLayoutBinding binding_questionLayout = SummaryQuestionLayoutBinding.bind(questionLayout);

      id = R.id.startGuideLine;
      Guideline startGuideLine = rootView.findViewById(id);
      if (startGuideLine == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ViewSummaryMultipleQuestionBinding((ConstraintLayout) rootView,
          binding_audioImageLayout, endGuideLine, multipleQuestionLayout, binding_questionLayout,
          startGuideLine);
    }
    // Reached only through a break; getResourceName turns the saved numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
