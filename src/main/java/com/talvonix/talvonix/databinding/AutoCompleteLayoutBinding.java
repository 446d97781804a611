/*
 * Binds the auto_complete_layout layout, whose root is a single TextView with no children to look
 * up. Both rootView and text1 hold that same TextView.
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

public final class AutoCompleteLayoutBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView text1;

  public AutoCompleteLayoutBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCompleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoCompleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_complete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoCompleteLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is rejected here with the
    // fixed message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The text view is the root itself, so text1 and rootView are the same object. A root that is
    // not a TextView throws ClassCastException here.
    TextView text1 = (TextView) rootView;

    return new AutoCompleteLayoutBinding((TextView) rootView, text1);
  }
}
