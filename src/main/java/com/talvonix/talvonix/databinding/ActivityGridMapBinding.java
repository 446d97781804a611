/*
 * Binds the activity_grid_map layout, whose root is a DrawerLayout, to typed fields. inflate
 * builds the tree and passes its root to bind. bind looks up a RelativeLayout, a FrameLayout, an
 * ImageView, a Toolbar and a TextView by id, reuses the root for drawerLayout, and throws naming
 * the first id it could not find.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("Convert2Diamond")
public final class ActivityGridMapBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout activityMain;

  /**
   * The same object as rootView; bind assigns the cast root to this field instead of looking it
   * up.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final ImageView ivLogout;

  /**
   * This is the androidx appcompat Toolbar, not the platform class, so the view under R.id.toolbar
   * must be of that type for the cast to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  public ActivityGridMapBinding(@NonNull DrawerLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout fragContainer, @NonNull ImageView ivLogout, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.drawerLayout = drawerLayout;
    this.fragContainer = fragContainer;
    this.ivLogout = ivLogout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGridMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGridMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; a true attachToParent adds the root through addView
    // and so needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_grid_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGridMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // activity_main is looked up first, so if it and later views are all missing, it is the one
      // reported.
      id = R.id.activity_main;
      RelativeLayout activityMain = rootView.findViewById(id);
      if (activityMain == null) {
        break missingId;
      }

      // The cast assumes the root element is a DrawerLayout; a different root throws
      // ClassCastException here, before any later lookup runs.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.frag_container;
      FrameLayout fragContainer = rootView.findViewById(id);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = rootView.findViewById(id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityGridMapBinding((DrawerLayout) rootView, activityMain, drawerLayout,
          fragContainer, ivLogout, toolbar, tvTitle);
    }
    // id holds the failed lookup, and getResourceName yields a name ending in id/frag_container,
    // for example, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
