/*
 * Binds the dashboard_stats layout, a LinearLayout root that must contain one RecyclerView with id
 * rvDashBoardStats. inflate creates the tree and passes it to bind. bind returns a binding holding
 * the root and the list view, or throws a NullPointerException naming the id when the RecyclerView
 * is not found.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DashboardStatsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDashBoardStats;

  public DashboardStatsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDashBoardStats) {
    this.rootView = rootView;
    this.rvDashBoardStats = rvDashBoardStats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attachment so the root itself is returned. It is added to the parent by
    // hand only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardStatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvDashBoardStats;
      RecyclerView rvDashBoardStats = (RecyclerView) rootView.findViewById(id);
      if (rvDashBoardStats == null) {
        break missingId;
      }

      // Reached only when the RecyclerView exists. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new DashboardStatsBinding((LinearLayout) rootView, rvDashBoardStats);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
