/*
 * Binds a layout that is inflated straight into a given parent, so the binding's root is that
 * parent rather than a new view. inflate requires a non-null parent, adds the layout's views to
 * it, then calls bind on the parent. bind finds three ImageViews by id beneath the parent. There
 * is no one-argument inflate and no attachToParent flag, because the views are always added to the
 * parent.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutIrecyclerviewBatVsSupperRefreshHeaderViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container was passed in, not a view created from
   * the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBatMan;

  @NonNull
  public final ImageView ivSuperMan;

  public LayoutIrecyclerviewBatVsSupperRefreshHeaderViewBinding(@NonNull View rootView,
      @NonNull ImageView imageView, @NonNull ImageView ivBatMan, @NonNull ImageView ivSuperMan) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivBatMan = ivBatMan;
    this.ivSuperMan = ivSuperMan;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIrecyclerviewBatVsSupperRefreshHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Explicit check because @NonNull is not enforced at runtime, so a null parent would otherwise
    // reach the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, changing parent's children
    // as a side effect. Calling this twice on one parent adds the views twice, and findViewById in
    // bind then returns whichever match it reaches first.
    inflater.inflate(R.layout.layout_irecyclerview_bat_vs_supper_refresh_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutIrecyclerviewBatVsSupperRefreshHeaderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivBatMan;
      ImageView ivBatMan = (ImageView) rootView.findViewById(id);
      if (ivBatMan == null) {
        break missingId;
      }

      id = R.id.ivSuperMan;
      ImageView ivSuperMan = (ImageView) rootView.findViewById(id);
      if (ivSuperMan == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View type works as the root as long as the three
      // ImageViews are beneath it.
      return new LayoutIrecyclerviewBatVsSupperRefreshHeaderViewBinding(rootView, imageView,
          ivBatMan, ivSuperMan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
