/*
 * Wraps an inflated view_summary_sketch layout and keeps final references to its required
 * children. Both inflate overloads end in bind, which finds each child by ID, wraps the two
 * included layouts in their own bindings, and throws if any child is absent.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSummarySketchBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ViewSummaryAudioButtonBinding audioImageLayout;

  public final Guideline endGuideLine;

  public final LinearLayout layoutImage;

  public final SummaryQuestionLayoutBinding questionLayout;

  public final Guideline startGuideLine;

  public ViewSummarySketchBinding(ConstraintLayout rootView,
      ViewSummaryAudioButtonBinding audioImageLayout, Guideline endGuideLine,
      LinearLayout layoutImage, SummaryQuestionLayoutBinding questionLayout,
      Guideline startGuideLine) {
    this.rootView = rootView;
    this.audioImageLayout = audioImageLayout;
    this.endGuideLine = endGuideLine;
    this.layoutImage = layoutImage;
    this.questionLayout = questionLayout;
    this.startGuideLine = startGuideLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewSummarySketchBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is attached nowhere.
    return inflate(inflater, null, false);
  }

  public static ViewSummarySketchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so inflate returns the layout root itself, which bind needs,
    // and parent only supplies layout params. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.view_summary_sketch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSummarySketchBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.audioImageLayout;
      View audioImageLayout = rootView.findViewById(id);
      if (audioImageLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as this view is found, so a view missing inside the included
      // layout throws from that binding before the later IDs here are checked.
      ViewSummaryAudioButtonBinding binding_audioImageLayout = ViewSummaryAudioButtonBinding.bind(audioImageLayout);

      id = R.id.endGuideLine;
      Guideline endGuideLine = (Guideline) rootView.findViewById(id);
      if (endGuideLine == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      LinearLayout layoutImage = (LinearLayout) rootView.findViewById(id);
      if (layoutImage == null) {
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

      return new ViewSummarySketchBinding((ConstraintLayout) rootView, binding_audioImageLayout,
          endGuideLine, layoutImage, binding_questionLayout, startGuideLine);
    }
    // Turns the numeric ID into its resource name for the message; a missing endGuideLine, for
    // example, leaves id at R.id.endGuideLine and yields a name ending in id/endGuideLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
