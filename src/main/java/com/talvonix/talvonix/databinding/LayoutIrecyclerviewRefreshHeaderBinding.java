/*
 * Wraps the refresh-header layout in a typed holder. inflate builds the view tree and hands it to
 * bind. The layout exposes no child views, so bind only casts the root to
 * ClassicRefreshHeaderView.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;
import com.talvonix.talvonix.view.widgets.ClassicRefreshHeaderView;

import androidx.viewbinding.ViewBinding;

public final class LayoutIrecyclerviewRefreshHeaderBinding implements ViewBinding {
  @NonNull
  public final ClassicRefreshHeaderView rootView;

  public LayoutIrecyclerviewRefreshHeaderBinding(@NonNull ClassicRefreshHeaderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ClassicRefreshHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIrecyclerviewRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIrecyclerviewRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps root as the
    // inflated view rather than the parent, while parent still supplies layout parameters. Passing
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_irecyclerview_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIrecyclerviewRefreshHeaderBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView; a root of any other type fails the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutIrecyclerviewRefreshHeaderBinding((ClassicRefreshHeaderView) rootView);
  }
}
