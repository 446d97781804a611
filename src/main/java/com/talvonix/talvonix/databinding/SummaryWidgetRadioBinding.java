/*
 * Binds summary_widget_radio and exposes only its LinearLayout root. The binding has no child
 * fields, so bind looks nothing up: it only checks for null and casts the root.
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

public final class SummaryWidgetRadioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SummaryWidgetRadioBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryWidgetRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, leaving the view detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryWidgetRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summary_widget_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryWidgetRadioBinding bind(@NonNull View rootView) {
    // With no findViewById call to fail on, this check is what rejects a null root. Casting null
    // would succeed and produce a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SummaryWidgetRadioBinding((LinearLayout) rootView);
  }
}
