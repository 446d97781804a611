/*
 * Binds the row_survey_tasks card, whose children include a status MaterialButton, a CheckBox, a
 * LinearLayout, a RelativeLayout container and a description TextView. It also wraps an included
 * sub-layout through LayoutBaseRowBinding. inflate creates the tree and calls bind, which looks up
 * the children in a fixed order and throws at the first one missing. The root CardView is exposed
 * twice, as rootView and as cvNearbyPoiContainer, and both fields hold the same object.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class RowSurveyTasksBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MaterialButton btnStatusText;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CardView cvNearbyPoiContainer;

  /**
   * Holds a nested binding, not a view. It is built from the view found under R.id.layout, so the
   * included layout's children are reached through this field and not by id.
   */
  @NonNull
  public final LayoutBaseRowBinding layout;

  @NonNull
  public final LinearLayout layoutCheckbox;

  @NonNull
  public final TextView tvDesc;

  public RowSurveyTasksBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnStatusText, @NonNull CheckBox checkbox,
      @NonNull RelativeLayout container, @NonNull CardView cvNearbyPoiContainer,
      @NonNull LayoutBaseRowBinding layout, @NonNull LinearLayout layoutCheckbox,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnStatusText = btnStatusText;
    this.checkbox = checkbox;
    this.container = container;
    this.cvNearbyPoiContainer = cvNearbyPoiContainer;
    this.layout = layout;
    this.layoutCheckbox = layoutCheckbox;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSurveyTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSurveyTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the view is added by hand next. So a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.row_survey_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSurveyTasksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnStatusText;
      // The cast assumes a MaterialButton under btnStatusText. A view of another type there throws
      // ClassCastException before any null check.
      MaterialButton btnStatusText = (MaterialButton) rootView.findViewById(id);
      if (btnStatusText == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = (CheckBox) rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = (RelativeLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The root card itself is the nearby POI container.
      CardView cvNearbyPoiContainer = (CardView) rootView;

      // The include is checked as a plain View and turned into its own binding at once, before
      // layoutCheckbox and tvDesc are looked up. So anything LayoutBaseRowBinding.bind throws
      // surfaces before a later missing id would be reported.
      id = R.id.layout;
      View layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }
      LayoutBaseRowBinding binding_layout = LayoutBaseRowBinding.bind(layout);

      id = R.id.layoutCheckbox;
      LinearLayout layoutCheckbox = (LinearLayout) rootView.findViewById(id);
      if (layoutCheckbox == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // cvNearbyPoiContainer is passed both as the root and as the field of the same name. The
      // earlier cast runs only after the first three lookups succeed, so a root that is not a
      // CardView fails with ClassCastException at that point.
      return new RowSurveyTasksBinding(cvNearbyPoiContainer, btnStatusText, checkbox, container,
          cvNearbyPoiContainer, binding_layout, layoutCheckbox, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
