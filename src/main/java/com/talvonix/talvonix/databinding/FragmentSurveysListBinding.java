/*
 * Gives typed access to the views of the fragment_surveys_list layout, whose root is a
 * ConstraintLayout. inflate builds the tree and always ends in bind, and bind can also take a tree
 * built elsewhere; it looks up five views by id in order and throws on the first one absent, so
 * every returned object has all fields set.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonix.talvonix.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

public final class FragmentSurveysListBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView ivLoading;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final RecyclerView rvSurveys;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvNoData;

  public FragmentSurveysListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AVLoadingIndicatorView ivLoading, @NonNull ImageView ivRetry,
      @NonNull RecyclerView rvSurveys, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.ivRetry = ivRetry;
    this.rvSurveys = rvSurveys;
    this.swipeLayout = swipeLayout;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveysListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveysListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; a given parent only provides
    // layout params, and attachToParent true calls addView on it, so it must then be non-null.
    View root = inflater.inflate(R.layout.fragment_surveys_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveysListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Breaking out of this block skips the return and falls to the throw below; a tree with all
    // views never reaches it.
    missingId: {
      id = R.id.iv_loading;
      AVLoadingIndicatorView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivRetry;
      ImageView ivRetry = rootView.findViewById(id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.rvSurveys;
      RecyclerView rvSurveys = rootView.findViewById(id);
      if (rvSurveys == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragmentSurveysListBinding((ConstraintLayout) rootView, ivLoading, ivRetry,
          rvSurveys, swipeLayout, tvNoData);
    }
    // For example, if ivRetry is absent the lookups for rvSurveys, swipeLayout and tv_no_data
    // never run, and the message carries the resource name of R.id.ivRetry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
