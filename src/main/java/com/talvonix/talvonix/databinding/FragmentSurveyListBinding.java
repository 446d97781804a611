/*
 * Gives code typed, direct access to the views of the fragment_survey_list layout through one
 * object whose final fields are filled once. Instances come from inflate, which builds the tree
 * from that layout, or from bind, which takes a tree already built; inflate always finishes by
 * calling bind. bind finds each required view by id in a fixed order and throws as soon as one is
 * absent, so a returned object has every field set. Two fields hold nested binding objects built
 * from sub-trees rather than plain views, and nothing in the class changes after construction.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.talvonix.talvonix.R;
import com.wang.avi.AVLoadingIndicatorView;

import org.apmem.tools.layouts.FlowLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentSurveyListBinding implements ViewBinding {
  /**
   * The top-level view of the layout; it is the same object bind received, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnSurveyListCancel;

  @NonNull
  public final Button btnSurveyListDelete;

  @NonNull
  public final EditText etSearchText;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView ivLoadData;

  @NonNull
  public final AVLoadingIndicatorView ivLoading;

  /**
   * A nested binding, not a view: bind finds the view with id layoutAssignEnumerator and passes it
   * to LayoutAssignEnumeratorBinding.bind, storing the result here.
   */
  @NonNull
  public final LayoutAssignEnumeratorBinding layoutAssignEnumerator;

  @NonNull
  public final LinearLayout llSurveyListBottomContainer;

  @NonNull
  public final IRecyclerView rvSurveys;

  @NonNull
  public final FragmentContainerView searchFragment;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Also a nested binding, built by LayoutDropdownBinding.bind from the view whose id is
   * spDropDown.
   */
  @NonNull
  public final LayoutDropdownBinding spDropDown;

  @NonNull
  public final ExtendedFloatingActionButton streetPoi;

  @NonNull
  public final LinearLayout submissionSearch;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvNoData;

  /**
   * Stores each argument as given with no checks; the NonNull marks are annotations only, so
   * callers going around bind must supply every view themselves.
   */
  public FragmentSurveyListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSurveyListCancel, @NonNull Button btnSurveyListDelete,
      @NonNull EditText etSearchText, @NonNull FlowLayout flowLayout, @NonNull ImageView ivLoadData,
      @NonNull AVLoadingIndicatorView ivLoading,
      @NonNull LayoutAssignEnumeratorBinding layoutAssignEnumerator,
      @NonNull LinearLayout llSurveyListBottomContainer, @NonNull IRecyclerView rvSurveys,
      @NonNull FragmentContainerView searchFragment, @NonNull LinearLayout searchLayout,
      @NonNull LayoutDropdownBinding spDropDown, @NonNull ExtendedFloatingActionButton streetPoi,
      @NonNull LinearLayout submissionSearch, @NonNull LinearLayout topLayout,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.btnSurveyListCancel = btnSurveyListCancel;
    this.btnSurveyListDelete = btnSurveyListDelete;
    this.etSearchText = etSearchText;
    this.flowLayout = flowLayout;
    this.ivLoadData = ivLoadData;
    this.ivLoading = ivLoading;
    this.layoutAssignEnumerator = layoutAssignEnumerator;
    this.llSurveyListBottomContainer = llSurveyListBottomContainer;
    this.rvSurveys = rvSurveys;
    this.searchFragment = searchFragment;
    this.searchLayout = searchLayout;
    this.spDropDown = spDropDown;
    this.streetPoi = streetPoi;
    this.submissionSearch = submissionSearch;
    this.topLayout = topLayout;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout's root layout_ attributes have no parent to apply to
   * and the result is not attached anywhere.
   */
  @NonNull
  public static FragmentSurveyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root instead of parent, while a
    // non-null parent still supplies the root's layout params; attaching, if asked, is done by
    // hand next.
    View root = inflater.inflate(R.layout.fragment_survey_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs only after the previous one succeeded, so when several views are absent only
   * the first in this order is reported.
   */
  @NonNull
  public static FragmentSurveyListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break skips the return at the end of this block, so control reaches the throw below only
    // after a failed lookup.
    missingId: {
      id = R.id.btn_survey_list_cancel;
      // findViewById searches rootView and everything under it and returns the first match, so if
      // the layout repeats an id only the first view found is bound.
      Button btnSurveyListCancel = rootView.findViewById(id);
      if (btnSurveyListCancel == null) {
        break missingId;
      }

      id = R.id.btn_survey_list_delete;
      Button btnSurveyListDelete = rootView.findViewById(id);
      if (btnSurveyListDelete == null) {
        break missingId;
      }

      id = R.id.etSearchText;
      EditText etSearchText = rootView.findViewById(id);
      if (etSearchText == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      FlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_load_data;
      ImageView ivLoadData = rootView.findViewById(id);
      if (ivLoadData == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      AVLoadingIndicatorView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.layoutAssignEnumerator;
      View layoutAssignEnumerator = rootView.findViewById(id);
      if (layoutAssignEnumerator == null) {
        break missingId;
      }
      // Runs only once the container view was found; the binding built from it, not the raw view,
      // goes to the constructor.
      LayoutAssignEnumeratorBinding binding_layoutAssignEnumerator = LayoutAssignEnumeratorBinding.bind(layoutAssignEnumerator);

      id = R.id.ll_survey_list_bottom_container;
      LinearLayout llSurveyListBottomContainer = rootView.findViewById(id);
      if (llSurveyListBottomContainer == null) {
        break missingId;
      }

      id = R.id.rv_surveys;
      IRecyclerView rvSurveys = rootView.findViewById(id);
      if (rvSurveys == null) {
        break missingId;
      }

      id = R.id.searchFragment;
      FragmentContainerView searchFragment = rootView.findViewById(id);
      if (searchFragment == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.spDropDown;
      View spDropDown = rootView.findViewById(id);
      if (spDropDown == null) {
        break missingId;
      }
      LayoutDropdownBinding binding_spDropDown = LayoutDropdownBinding.bind(spDropDown);

      id = R.id.streetPoi;
      ExtendedFloatingActionButton streetPoi = rootView.findViewById(id);
      if (streetPoi == null) {
        break missingId;
      }

      id = R.id.submissionSearch;
      LinearLayout submissionSearch = rootView.findViewById(id);
      if (submissionSearch == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // Every lookup succeeded at this point; the cast still requires rootView to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new FragmentSurveyListBinding((RelativeLayout) rootView, btnSurveyListCancel,
          btnSurveyListDelete, etSearchText, flowLayout, ivLoadData, ivLoading,
          binding_layoutAssignEnumerator, llSurveyListBottomContainer, rvSurveys, searchFragment,
          searchLayout, binding_spDropDown, streetPoi, submissionSearch, topLayout, tvNoData);
    }
    // Turns the numeric id into its resource name for the message; for example, if etSearchText is
    // absent, id still equals R.id.etSearchText after the break, so the message names that id in
    // package:id/etSearchText form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
