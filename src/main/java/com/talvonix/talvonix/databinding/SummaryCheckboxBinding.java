/*
 * Binds summary_checkbox, whose root view is the CheckBox itself. There are no children to look
 * up, so bind only casts the root and stores it in both fields.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class SummaryCheckboxBinding implements ViewBinding {
  @NonNull
  public final CheckBox rootView;

  /**
   * The same object as rootView, since bind passes the one cast root twice.
   */
  @NonNull
  public final CheckBox checkbox;

  public SummaryCheckboxBinding(@NonNull CheckBox rootView, @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summary_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryCheckboxBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below, because casting null succeeds. It
    // would then yield a binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    CheckBox checkbox = (CheckBox) rootView;
    return new SummaryCheckboxBinding(checkbox, checkbox);
  }
}
