/*
 * Binds the view_summary_complex_radio_inputfield layout, whose LinearLayout root holds a single
 * EditText with id answerValue. The complex-radio and multiple-inner-items bindings reuse it for
 * their included input fields by calling bind.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSummaryComplexRadioInputfieldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText answerValue;

  public ViewSummaryComplexRadioInputfieldBinding(@NonNull LinearLayout rootView,
      @NonNull EditText answerValue) {
    this.rootView = rootView;
    this.answerValue = answerValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSummaryComplexRadioInputfieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSummaryComplexRadioInputfieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; attaching happens afterwards, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_summary_complex_radio_inputfield, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSummaryComplexRadioInputfieldBinding bind(@NonNull View rootView) {
    // With only one required child there is no labeled block: a failed lookup throws directly,
    // naming answerValue.
    EditText answerValue = (EditText) rootView.findViewById(R.id.answerValue);
    if (answerValue == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.answerValue)));
    }

    // rootView must itself be a LinearLayout, otherwise this cast throws ClassCastException.
    return new ViewSummaryComplexRadioInputfieldBinding((LinearLayout) rootView, answerValue);
  }
}
