/*
 * Binds the datatype_question_text layout, whose root is itself the TextView, so binding needs no
 * id lookups.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DatatypeQuestionTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * This is the same object as rootView, exposed under its own name.
   */
  @NonNull
  public final TextView questionText;

  public DatatypeQuestionTextBinding(@NonNull TextView rootView,
      @NonNull TextView questionText) {
    this.rootView = rootView;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DatatypeQuestionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatatypeQuestionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.datatype_question_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatatypeQuestionTextBinding bind(@NonNull View rootView) {
    // This check is needed because casting null succeeds. Without it, a null root would pass
    // through both casts and produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive the same cast root, and a root that is not a TextView throws
    // ClassCastException.
    TextView questionText = (TextView) rootView;

    return new DatatypeQuestionTextBinding((TextView) rootView, questionText);
  }
}
