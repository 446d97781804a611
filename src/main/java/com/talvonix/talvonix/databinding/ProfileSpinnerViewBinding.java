/*
 * Binds a layout whose root is itself a single TextView, so the binding holds that one view twice,
 * as rootView and as text1. No ID lookup takes place; bind only checks for null and casts.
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

public final class ProfileSpinnerViewBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * The same object as rootView, so a change made through either field shows through the other.
   */
  @NonNull
  public final TextView text1;

  public ProfileSpinnerViewBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSpinnerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSpinnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the returned view is always the TextView root,
    // not the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_spinner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSpinnerViewBinding bind(@NonNull View rootView) {
    // The root is used directly instead of being searched, so the only failures are a null
    // argument, which throws here, and a view that is not a TextView, which fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text1 = (TextView) rootView;

    return new ProfileSpinnerViewBinding((TextView) rootView, text1);
  }
}
