/*
 * Wraps the row_dashboard_new_stats layout, a RelativeLayout root with two TextViews, so callers
 * use typed fields instead of repeated findViewById calls. Both inflate overloads build the view
 * tree and pass it to bind, which finds each child by id and then creates the instance. bind can
 * also be called on a tree inflated elsewhere. A missing child makes bind throw instead of
 * returning a partial binding.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class RowDashboardNewStatsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvStatsTitle;

  @NonNull
  public final TextView tvStatsValue;

  public RowDashboardNewStatsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvStatsTitle, @NonNull TextView tvStatsValue) {
    this.rootView = rootView;
    this.tvStatsTitle = tvStatsTitle;
    this.tvStatsValue = tvStatsValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDashboardNewStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDashboardNewStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while attachToRoot is false lets the inflater make layout params from the
    // parent without adding the view. The add happens below only on request, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_dashboard_new_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDashboardNewStatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvStatsTitle;
      TextView tvStatsTitle = (TextView) rootView.findViewById(id);
      if (tvStatsTitle == null) {
        break missingId;
      }

      id = R.id.tvStatsValue;
      TextView tvStatsValue = (TextView) rootView.findViewById(id);
      if (tvStatsValue == null) {
        break missingId;
      }

      return new RowDashboardNewStatsBinding((RelativeLayout) rootView, tvStatsTitle, tvStatsValue);
    }
    // Example: if tvStatsTitle is found but tvStatsValue is not, id still holds R.id.tvStatsValue
    // here. The message then ends with the full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
