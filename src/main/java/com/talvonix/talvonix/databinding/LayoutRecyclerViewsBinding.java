/*
 * Gives typed access to the views of layout_recycler_views: an IRecyclerView, a
 * FragmentContainerView, a LinearLayout, two image views and a TextView under a RelativeLayout
 * root. inflate builds the tree from that layout, adds it to a parent only when asked, and then
 * calls bind. bind finds the six children in a fixed order and casts each one, then casts the root
 * and constructs the binding. A missing ID stops the lookups at once and is reported through a
 * NullPointerException built from its resource name.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.talvonix.talvonix.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

public final class LayoutRecyclerViewsBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView ivLoadData;

  public final AVLoadingIndicatorView ivLoading;

  public final IRecyclerView rvSurveys;

  public final FragmentContainerView searchFragment;

  public final LinearLayout searchLayout;

  public final TextView tvNoData;

  /**
   * Takes the views as given without checking for null; bind is the entry point that ensures each
   * one was found.
   */
  public LayoutRecyclerViewsBinding(RelativeLayout rootView,
      ImageView ivLoadData, AVLoadingIndicatorView ivLoading,
      IRecyclerView rvSurveys, FragmentContainerView searchFragment,
      LinearLayout searchLayout, TextView tvNoData) {
    this.rootView = rootView;
    this.ivLoadData = ivLoadData;
    this.ivLoading = ivLoading;
    this.rvSurveys = rvSurveys;
    this.searchFragment = searchFragment;
    this.searchLayout = searchLayout;
    this.tvNoData = tvNoData;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutRecyclerViewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutRecyclerViewsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added to parent only by addView below, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.layout_recycler_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutRecyclerViewsBinding bind(View rootView) {
    // When the block is left early, id holds the view that could not be found.
    int id;
    missingId: {
      id = R.id.iv_load_data;
      ImageView ivLoadData = (ImageView) rootView.findViewById(id);
      if (ivLoadData == null) {
        break missingId;
      }

      // R.id.iv_loading is the same constant that LayoutQuestionImageBinding looks up. Each search
      // covers only the subtree under its own root, and if that subtree held two views with this
      // ID, the first one found would be used.
      id = R.id.iv_loading;
      AVLoadingIndicatorView ivLoading = (AVLoadingIndicatorView) rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.rv_surveys;
      // IRecyclerView comes from the com.aspsine.irecyclerview library; a view of another class
      // under rv_surveys fails this cast.
      IRecyclerView rvSurveys = (IRecyclerView) rootView.findViewById(id);
      if (rvSurveys == null) {
        break missingId;
      }

      id = R.id.searchFragment;
      // bind only holds the container view; it neither adds nor looks up any fragment inside it.
      FragmentContainerView searchFragment = (FragmentContainerView) rootView.findViewById(id);
      if (searchFragment == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = (LinearLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = (TextView) rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a RelativeLayout still fails
      // here with ClassCastException.
      return new LayoutRecyclerViewsBinding((RelativeLayout) rootView, ivLoadData, ivLoading,
          rvSurveys, searchFragment, searchLayout, tvNoData);
    }
    // Each step sets id before its search, so after a break id names the first missing view in
    // lookup order. For example, if both searchLayout and tv_no_data were absent, searchLayout
    // would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
