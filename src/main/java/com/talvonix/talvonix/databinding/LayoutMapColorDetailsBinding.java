/*
 * Wraps the map-colour-details layout, whose LinearLayout root exposes no child views, so bind
 * does nothing but cast the root. inflate creates the view and routes it through bind.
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

public final class LayoutMapColorDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutMapColorDetailsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapColorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapColorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view by hand after inflating keeps root as the LinearLayout itself; attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_map_color_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapColorDetailsBinding bind(@NonNull View rootView) {
    // A null view stops here with the message rootView, and a root that is not a LinearLayout
    // fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMapColorDetailsBinding((LinearLayout) rootView);
  }
}
