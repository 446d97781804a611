/*
 * Holds typed references to the views of the dashboard_survey layout: a LinearLayout root with a
 * nested LinearLayout, a RecyclerView and a Toolbar. Callers get an instance from inflate, which
 * builds the layout and passes its root to bind, or from bind on a view tree they already have.
 * bind looks up each child by id and throws a NullPointerException naming the first id it cannot
 * find, so every binding it returns has all three children present.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DashboardSurveyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dashboard;

  @NonNull
  public final RecyclerView rvDashBoard;

  @NonNull
  public final Toolbar toolbarDashboard;

  public DashboardSurveyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dashboard,
      @NonNull RecyclerView rvDashBoard, @NonNull Toolbar toolbarDashboard) {
    this.rootView = rootView;
    this.dashboard = dashboard;
    this.rvDashBoard = rvDashBoard;
    this.toolbarDashboard = toolbarDashboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters suited to that container, while
    // false stops it from attaching the view. The addView below attaches it only when asked, and
    // in that case parent must not be null.
    View root = inflater.inflate(R.layout.dashboard_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardSurveyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dashboard;
      LinearLayout dashboard = rootView.findViewById(id);
      if (dashboard == null) {
        break missingId;
      }

      id = R.id.rvDashBoard;
      RecyclerView rvDashBoard = rootView.findViewById(id);
      if (rvDashBoard == null) {
        break missingId;
      }

      id = R.id.toolbar_dashboard;
      Toolbar toolbarDashboard = rootView.findViewById(id);
      if (toolbarDashboard == null) {
        break missingId;
      }

      return new DashboardSurveyBinding((LinearLayout) rootView, dashboard, rvDashBoard,
          toolbarDashboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
