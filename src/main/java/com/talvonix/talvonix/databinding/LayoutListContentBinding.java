/*
 * Binds the list-content layout, a LinearLayout root with nine TextViews, to typed fields so
 * callers avoid repeated findViewById calls. inflate creates the tree and delegates to bind, which
 * casts the root and then resolves the TextViews one by one in declaration order. The first id
 * that cannot be found aborts with a NullPointerException naming it, so no half-filled binding is
 * returned.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutListContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind assigns the root view itself to this field, so it and rootView always refer to the same
   * object.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView ivDownloadPois;

  @NonNull
  public final TextView ivPreviewSurvey;

  @NonNull
  public final TextView ivShowMap;

  @NonNull
  public final TextView ivShowSurveyDetails;

  @NonNull
  public final TextView ivStartSurvey;

  @NonNull
  public final TextView ivTasks;

  @NonNull
  public final TextView ivTodoTasks;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTimeCreated;

  public LayoutListContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextView ivDownloadPois,
      @NonNull TextView ivPreviewSurvey, @NonNull TextView ivShowMap,
      @NonNull TextView ivShowSurveyDetails, @NonNull TextView ivStartSurvey,
      @NonNull TextView ivTasks, @NonNull TextView ivTodoTasks, @NonNull TextView tvDistance,
      @NonNull TextView tvTimeCreated) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.ivDownloadPois = ivDownloadPois;
    this.ivPreviewSurvey = ivPreviewSurvey;
    this.ivShowMap = ivShowMap;
    this.ivShowSurveyDetails = ivShowSurveyDetails;
    this.ivStartSurvey = ivStartSurvey;
    this.ivTasks = ivTasks;
    this.ivTodoTasks = ivTodoTasks;
    this.tvDistance = tvDistance;
    this.tvTimeCreated = tvTimeCreated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent manually after inflating, which keeps root as the inflated
    // LinearLayout instead of the parent; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id set to the view that was absent,
    // skipping construction and reaching the error below.
    missingId: {
      LinearLayout containerLayout = (LinearLayout) rootView;

      // Lookups run in this order, so when several views are absent only the earliest, here
      // iv_download_pois before any later id, is reported.
      id = R.id.iv_download_pois;
      TextView ivDownloadPois = rootView.findViewById(id);
      if (ivDownloadPois == null) {
        break missingId;
      }

      id = R.id.iv_preview_survey;
      TextView ivPreviewSurvey = rootView.findViewById(id);
      if (ivPreviewSurvey == null) {
        break missingId;
      }

      id = R.id.iv_show_map;
      TextView ivShowMap = rootView.findViewById(id);
      if (ivShowMap == null) {
        break missingId;
      }

      id = R.id.iv_show_survey_details;
      TextView ivShowSurveyDetails = rootView.findViewById(id);
      if (ivShowSurveyDetails == null) {
        break missingId;
      }

      id = R.id.iv_start_survey;
      TextView ivStartSurvey = rootView.findViewById(id);
      if (ivStartSurvey == null) {
        break missingId;
      }

      id = R.id.iv_tasks;
      TextView ivTasks = rootView.findViewById(id);
      if (ivTasks == null) {
        break missingId;
      }

      id = R.id.iv_todo_tasks;
      TextView ivTodoTasks = rootView.findViewById(id);
      if (ivTodoTasks == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvTimeCreated;
      TextView tvTimeCreated = rootView.findViewById(id);
      if (tvTimeCreated == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as containerLayout.
      return new LayoutListContentBinding((LinearLayout) rootView, containerLayout, ivDownloadPois,
          ivPreviewSurvey, ivShowMap, ivShowSurveyDetails, ivStartSurvey, ivTasks, ivTodoTasks,
          tvDistance, tvTimeCreated);
    }
    // The id is resolved to its full resource name for the message, so a missing tv_distance shows
    // as a name ending in id/tv_distance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
