/*
 * Binds summary_question_layout, a LinearLayout root with a LinearLayout questionLayoutTop and an
 * included layout wrapped as ViewSummaryQuestionBinding. inflate builds the tree and calls bind.
 * bind finds questionLayoutTop, then the include, converts the include to its nested binding, and
 * only then casts the root. A missing id throws with its resource name.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class SummaryQuestionLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout questionLayoutTop;

  /**
   * A nested binding, not a view. It is made from the view under R.id.questionNoLayout, so that
   * layout's contents are reached through it.
   */
  @NonNull
  public final ViewSummaryQuestionBinding questionNoLayout;

  public SummaryQuestionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout questionLayoutTop,
      @NonNull ViewSummaryQuestionBinding questionNoLayout) {
    this.rootView = rootView;
    this.questionLayoutTop = questionLayoutTop;
    this.questionNoLayout = questionNoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the result is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summary_question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryQuestionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.questionLayoutTop;
      LinearLayout questionLayoutTop = (LinearLayout) rootView.findViewById(id);
      if (questionLayoutTop == null) {
        break missingId;
      }

      id = R.id.questionNoLayout;
      // Only the presence of this view is checked here, with no cast. The view is then passed
      // whole to ViewSummaryQuestionBinding.bind.
      View questionNoLayout = rootView.findViewById(id);
      if (questionNoLayout == null) {
        break missingId;
      }
      ViewSummaryQuestionBinding binding_questionNoLayout = ViewSummaryQuestionBinding.bind(questionNoLayout);

      // The root is cast last, after the nested bind. So anything that bind throws comes before a
      // wrong root type would be reported.
      return new SummaryQuestionLayoutBinding((LinearLayout) rootView, questionLayoutTop,
          binding_questionNoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
