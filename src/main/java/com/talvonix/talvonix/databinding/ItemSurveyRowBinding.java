/*
 * Holds typed references to the children of the item_survey_row layout: a CardView root with two
 * buttons, several texts, three LinearLayouts, a RelativeLayout, an arrow image and one nested
 * layout bound separately. Both inflate overloads inflate that layout and hand the root to bind,
 * which can also be called directly on a view inflated elsewhere. bind checks the children one at
 * a time in a fixed order and stops at the first ID it cannot find. It then throws a
 * NullPointerException naming that ID, so a built binding has every field set.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSurveyRowBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MaterialButton btnEndDay;

  @NonNull
  public final AppCompatImageView ivArrowRight;

  @NonNull
  public final LayoutBaseRowBinding layout;

  @NonNull
  public final LinearLayout layoutStartEndDay;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView tvDownloadQuestions;

  @NonNull
  public final TextView tvEndDay;

  @NonNull
  public final TextView tvLocations;

  @NonNull
  public final TextView tvPreviewSurvey;

  @NonNull
  public final MaterialButton tvStartEndDay;

  @NonNull
  public final TextView tvTodoTasks;

  public ItemSurveyRowBinding(@NonNull CardView rootView, @NonNull MaterialButton btnEndDay,
      @NonNull AppCompatImageView ivArrowRight, @NonNull LayoutBaseRowBinding layout,
      @NonNull LinearLayout layoutStartEndDay, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llEndTime, @NonNull RelativeLayout mainLayout,
      @NonNull TextView tvDownloadQuestions, @NonNull TextView tvEndDay,
      @NonNull TextView tvLocations, @NonNull TextView tvPreviewSurvey,
      @NonNull MaterialButton tvStartEndDay, @NonNull TextView tvTodoTasks) {
    this.rootView = rootView;
    this.btnEndDay = btnEndDay;
    this.ivArrowRight = ivArrowRight;
    this.layout = layout;
    this.layoutStartEndDay = layoutStartEndDay;
    this.llContent = llContent;
    this.llEndTime = llEndTime;
    this.mainLayout = mainLayout;
    this.tvDownloadQuestions = tvDownloadQuestions;
    this.tvEndDay = tvEndDay;
    this.tvLocations = tvLocations;
    this.tvPreviewSurvey = tvPreviewSurvey;
    this.tvStartEndDay = tvStartEndDay;
    this.tvTodoTasks = tvTodoTasks;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time so that the parent only provides layout params. The
    // explicit addView does the attaching when it is requested, which fails if parent is null.
    View root = inflater.inflate(R.layout.item_survey_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyRowBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order sets which ID is reported: if both ll_content and tv_todo_tasks are absent,
    // only ll_content appears in the exception, because the block is left at the first null.
    missingId: {
      id = R.id.btnEndDay;
      MaterialButton btnEndDay = rootView.findViewById(id);
      if (btnEndDay == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      AppCompatImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }
      // The nested layout is wrapped in a LayoutBaseRowBinding, which does its own lookups on the
      // children under that view.
      LayoutBaseRowBinding binding_layout = LayoutBaseRowBinding.bind(layout);

      id = R.id.layoutStartEndDay;
      LinearLayout layoutStartEndDay = rootView.findViewById(id);
      if (layoutStartEndDay == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_endTime;
      LinearLayout llEndTime = rootView.findViewById(id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tvDownloadQuestions;
      TextView tvDownloadQuestions = rootView.findViewById(id);
      if (tvDownloadQuestions == null) {
        break missingId;
      }

      id = R.id.tvEndDay;
      TextView tvEndDay = rootView.findViewById(id);
      if (tvEndDay == null) {
        break missingId;
      }

      id = R.id.tv_locations;
      TextView tvLocations = rootView.findViewById(id);
      if (tvLocations == null) {
        break missingId;
      }

      id = R.id.tv_preview_survey;
      TextView tvPreviewSurvey = rootView.findViewById(id);
      if (tvPreviewSurvey == null) {
        break missingId;
      }

      id = R.id.tvStartEndDay;
      // This lookup is assigned to a MaterialButton. findViewById's generic result is cast on
      // assignment, so a view of another type under this ID throws ClassCastException, not the
      // missing-view exception.
      MaterialButton tvStartEndDay = rootView.findViewById(id);
      if (tvStartEndDay == null) {
        break missingId;
      }

      id = R.id.tv_todo_tasks;
      TextView tvTodoTasks = rootView.findViewById(id);
      if (tvTodoTasks == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's parameter order. The root cast means the
      // layout's top view must be a CardView.
      return new ItemSurveyRowBinding((CardView) rootView, btnEndDay, ivArrowRight, binding_layout,
          layoutStartEndDay, llContent, llEndTime, mainLayout, tvDownloadQuestions, tvEndDay,
          tvLocations, tvPreviewSurvey, tvStartEndDay, tvTodoTasks);
    }
    // id holds whichever lookup failed last, and getResourceName gives its full resource name for
    // the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
