/*
 * Holds typed references to the views of the dialog_poi_creation layout, so callers need no
 * per-view lookups. inflate builds the layout and hands its root to bind. bind finds each required
 * child by ID, wraps the spPoiCategories child in its own nested binding, and then constructs the
 * holder. A missing child makes bind throw instead of returning a partly filled holder.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPoiCreationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDPoiAdd;

  @NonNull
  public final MaterialButton btnDPoiClose;

  @NonNull
  public final MaterialButton btnDPoiConductSurvey;

  @NonNull
  public final TextInputEditText etSurveyIdentifier;

  @NonNull
  public final LinearLayout llPoi;

  /**
   * A nested binding rather than a plain view: the included item layout's own children are reached
   * through this object's fields.
   */
  @NonNull
  public final ItemAutocompleteTextviewBinding spPoiCategories;

  @NonNull
  public final TextView tvCategoryLabel;

  @NonNull
  public final TextInputLayout tvConduct;

  @NonNull
  public final TextView tvTitle;

  public DialogPoiCreationBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnDPoiAdd,
      @NonNull MaterialButton btnDPoiClose, @NonNull MaterialButton btnDPoiConductSurvey,
      @NonNull TextInputEditText etSurveyIdentifier, @NonNull LinearLayout llPoi,
      @NonNull ItemAutocompleteTextviewBinding spPoiCategories, @NonNull TextView tvCategoryLabel,
      @NonNull TextInputLayout tvConduct, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDPoiAdd = btnDPoiAdd;
    this.btnDPoiClose = btnDPoiClose;
    this.btnDPoiConductSurvey = btnDPoiConductSurvey;
    this.etSurveyIdentifier = etSurveyIdentifier;
    this.llPoi = llPoi;
    this.spPoiCategories = spPoiCategories;
    this.tvCategoryLabel = tvCategoryLabel;
    this.tvConduct = tvConduct;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPoiCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPoiCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still build layout params
    // from it, and addView does the attach. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_poi_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPoiCreationBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after any break, it holds the ID of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.btn_d_poi_add;
      // The cast runs before the null check, so a view with this ID but another type throws
      // ClassCastException rather than the missing-view error.
      MaterialButton btnDPoiAdd = (MaterialButton) rootView.findViewById(id);
      if (btnDPoiAdd == null) {
        break missingId;
      }

      id = R.id.btn_d_poi_close;
      MaterialButton btnDPoiClose = (MaterialButton) rootView.findViewById(id);
      if (btnDPoiClose == null) {
        break missingId;
      }

      id = R.id.btn_d_poi_conduct_survey;
      MaterialButton btnDPoiConductSurvey = (MaterialButton) rootView.findViewById(id);
      if (btnDPoiConductSurvey == null) {
        break missingId;
      }

      id = R.id.et_survey_identifier;
      TextInputEditText etSurveyIdentifier = (TextInputEditText) rootView.findViewById(id);
      if (etSurveyIdentifier == null) {
        break missingId;
      }

      id = R.id.llPoi;
      LinearLayout llPoi = (LinearLayout) rootView.findViewById(id);
      if (llPoi == null) {
        break missingId;
      }

      id = R.id.spPoiCategories;
      // Kept as a plain View because it is the root of an included layout whose children the
      // nested binding resolves; the nested bind runs only after this null check.
      View spPoiCategories = rootView.findViewById(id);
      if (spPoiCategories == null) {
        break missingId;
      }
      ItemAutocompleteTextviewBinding binding_spPoiCategories = ItemAutocompleteTextviewBinding.bind(spPoiCategories);

      id = R.id.tv_categoryLabel;
      TextView tvCategoryLabel = (TextView) rootView.findViewById(id);
      if (tvCategoryLabel == null) {
        break missingId;
      }

      id = R.id.tvConduct;
      TextInputLayout tvConduct = (TextInputLayout) rootView.findViewById(id);
      if (tvConduct == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new DialogPoiCreationBinding((LinearLayout) rootView, btnDPoiAdd, btnDPoiClose,
          btnDPoiConductSurvey, etSurveyIdentifier, llPoi, binding_spPoiCategories, tvCategoryLabel,
          tvConduct, tvTitle);
    }
    // Reached only through a break. For example, if btn_d_poi_add is found but btn_d_poi_close is
    // not, id still holds R.id.btn_d_poi_close and getResourceName turns it into the name
    // reported. Lookups stop at the first gap, so one missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
