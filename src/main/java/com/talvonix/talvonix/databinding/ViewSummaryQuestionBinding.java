/*
 * Binds the view_summary_question layout: two AppCompatImageViews, an ImageView, two LinearLayouts
 * and two TextViews, plus questionNoLayout, which is the root itself. bind resolves the seven
 * looked-up children by id in a fixed order and throws a NullPointerException naming the first one
 * missing. The inflate overloads create the tree and pass it to bind. No nested bindings are
 * built, so all fields are plain views.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSummaryQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The lookup result is cast to the field's type on assignment, so a view of another class under
   * this id raises ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView editQuestion;

  @NonNull
  public final AppCompatImageView ivQuestionFlags;

  /**
   * Found through R.id.iv_question_hint, whose name differs from the field.
   */
  @NonNull
  public final ImageView ivQuestionHint;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutQuestionInfo;

  @NonNull
  public final TextView questionNo;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout questionNoLayout;

  @NonNull
  public final TextView questionText;

  public ViewSummaryQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView editQuestion, @NonNull AppCompatImageView ivQuestionFlags,
      @NonNull ImageView ivQuestionHint, @NonNull LinearLayout layout,
      @NonNull LinearLayout layoutQuestionInfo, @NonNull TextView questionNo,
      @NonNull ConstraintLayout questionNoLayout, @NonNull TextView questionText) {
    this.rootView = rootView;
    this.editQuestion = editQuestion;
    this.ivQuestionFlags = ivQuestionFlags;
    this.ivQuestionHint = ivQuestionHint;
    this.layout = layout;
    this.layoutQuestionInfo = layoutQuestionInfo;
    this.questionNo = questionNo;
    this.questionNoLayout = questionNoLayout;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSummaryQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSummaryQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the layout root comes back for bind. Attaching to parent happens
    // afterwards, only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_summary_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSummaryQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id being looked up, so a break leaves behind the first one missing.
    missingId: {
      id = R.id.editQuestion;
      AppCompatImageView editQuestion = rootView.findViewById(id);
      if (editQuestion == null) {
        break missingId;
      }

      id = R.id.ivQuestionFlags;
      AppCompatImageView ivQuestionFlags = rootView.findViewById(id);
      if (ivQuestionFlags == null) {
        break missingId;
      }

      id = R.id.iv_question_hint;
      ImageView ivQuestionHint = rootView.findViewById(id);
      if (ivQuestionHint == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutQuestionInfo;
      LinearLayout layoutQuestionInfo = rootView.findViewById(id);
      if (layoutQuestionInfo == null) {
        break missingId;
      }

      id = R.id.questionNo;
      TextView questionNo = rootView.findViewById(id);
      if (questionNo == null) {
        break missingId;
      }

      // Taken from the root rather than by lookup, so it needs no null check. The cast throws
      // ClassCastException for a non-ConstraintLayout root, before questionText is searched.
      ConstraintLayout questionNoLayout = (ConstraintLayout) rootView;

      id = R.id.questionText;
      TextView questionText = rootView.findViewById(id);
      if (questionText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ViewSummaryQuestionBinding((ConstraintLayout) rootView, editQuestion,
          ivQuestionFlags, ivQuestionHint, layout, layoutQuestionInfo, questionNo,
          questionNoLayout, questionText);
    }
    // Maps the saved id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
