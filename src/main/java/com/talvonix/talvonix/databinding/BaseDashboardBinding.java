/*
 * Binds the base_dashboard layout: a LinearLayout root containing a card view, an inner
 * LinearLayout with id dashboard, a FragmentContainerView, a RecyclerView and a toolbar. Callers
 * get an instance from inflate or bind. bind requires all five child views to be present and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class BaseDashboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Refers to a child with id dashboard, not to the root. The root is held only in rootView, even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout dashboard;

  @NonNull
  public final FragmentContainerView profileFragment;

  @NonNull
  public final RecyclerView rvDashBoard;

  @NonNull
  public final Toolbar toolbarDashboard;

  public BaseDashboardBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout dashboard, @NonNull FragmentContainerView profileFragment,
      @NonNull RecyclerView rvDashBoard, @NonNull Toolbar toolbarDashboard) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dashboard = dashboard;
    this.profileFragment = profileFragment;
    this.rvDashBoard = rvDashBoard;
    this.toolbarDashboard = toolbarDashboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null, because addView is called on it
   * after inflating without attachment.
   */
  @NonNull
  public static BaseDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.dashboard;
      LinearLayout dashboard = (LinearLayout) rootView.findViewById(id);
      if (dashboard == null) {
        break missingId;
      }

      // Only the container view is looked up here. Whatever fragment it hosts is not reached
      // through this binding.
      id = R.id.profileFragment;
      FragmentContainerView profileFragment = (FragmentContainerView) rootView.findViewById(id);
      if (profileFragment == null) {
        break missingId;
      }

      id = R.id.rvDashBoard;
      RecyclerView rvDashBoard = (RecyclerView) rootView.findViewById(id);
      if (rvDashBoard == null) {
        break missingId;
      }

      id = R.id.toolbar_dashboard;
      Toolbar toolbarDashboard = (Toolbar) rootView.findViewById(id);
      if (toolbarDashboard == null) {
        break missingId;
      }

      // Runs only when all five lookups returned a view. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new BaseDashboardBinding((LinearLayout) rootView, cardView, dashboard, profileFragment,
          rvDashBoard, toolbarDashboard);
    }
    // id still holds the value set by the step that broke out. For example, a missing
    // toolbar_dashboard is reported only after the first four lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
