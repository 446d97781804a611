/*
 * Gives typed access to the four required views of the fragment_survey_task layout, with a
 * RelativeLayout as root. inflate builds the tree from the layout and hands it to bind; bind finds
 * each view by id and either returns a fully populated object or throws naming the first absent
 * id.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.talvonix.talvonix.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

public final class FragmentSurveyTaskBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoadData;

  @NonNull
  public final AVLoadingIndicatorView ivLoading;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final MaterialTextView tvNoRecord;

  public FragmentSurveyTaskBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLoadData,
      @NonNull AVLoadingIndicatorView ivLoading, @NonNull RecyclerView rvTasks,
      @NonNull MaterialTextView tvNoRecord) {
    this.rootView = rootView;
    this.ivLoadData = ivLoadData;
    this.ivLoading = ivLoading;
    this.rvTasks = rvTasks;
    this.tvNoRecord = tvNoRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent; parent, when
    // given, only supplies layout params until the explicit addView below, which needs it
    // non-null.
    View root = inflater.inflate(R.layout.fragment_survey_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyTaskBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this block past the return, so the throw after it runs only on
    // failure and never for a complete tree.
    missingId: {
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

      id = R.id.rv_tasks;
      RecyclerView rvTasks = rootView.findViewById(id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.tvNoRecord;
      MaterialTextView tvNoRecord = rootView.findViewById(id);
      if (tvNoRecord == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout here, or the cast throws ClassCastException.
      return new FragmentSurveyTaskBinding((RelativeLayout) rootView, ivLoadData, ivLoading,
          rvTasks, tvNoRecord);
    }
    // For example, when rv_tasks is absent, id holds R.id.rv_tasks and the message ends with its
    // resource name in package:id/rv_tasks form; the view after it is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
