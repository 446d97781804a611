/*
 * Gives the survey filter dialog typed access to its controls: apply, cancel and clear buttons,
 * two checkboxes, start and end date fields, a TextInputLayout, an AutoCompleteTextView and a
 * label. inflate builds the view tree and passes its root to bind, which looks up each control by
 * ID and hands them all to the constructor. Any absent control stops binding with a
 * NullPointerException that names its ID.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class MySurveyFilterDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnApply;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final CheckBox cbRevisitSubmission;

  @NonNull
  public final CheckBox cbSupSubmission;

  /**
   * Both date fields are plain TextInputEditText; this class applies no date format or range
   * check, so any rule on start versus end must be enforced by callers.
   */
  @NonNull
  public final TextInputEditText etEndDate;

  @NonNull
  public final TextInputEditText etStartDate;

  /**
   * Held as the outer TextInputLayout, not as its inner field; the typed text is reached through
   * getEditText on this field.
   */
  @NonNull
  public final TextInputLayout imputEducation;

  /**
   * Typed as AutoCompleteTextView, so it takes an adapter and filtering through its standard API;
   * this class sets neither.
   */
  @NonNull
  public final AutoCompleteTextView statusFilter;

  @NonNull
  public final TextView tvSelectSurvey;

  /**
   * Plain field assignment; the non-null guarantee comes only from bind, not from this
   * constructor.
   */
  public MySurveyFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnApply, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnClear, @NonNull CheckBox cbRevisitSubmission,
      @NonNull CheckBox cbSupSubmission, @NonNull TextInputEditText etEndDate,
      @NonNull TextInputEditText etStartDate, @NonNull TextInputLayout imputEducation,
      @NonNull AutoCompleteTextView statusFilter, @NonNull TextView tvSelectSurvey) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.btnClear = btnClear;
    this.cbRevisitSubmission = cbRevisitSubmission;
    this.cbSupSubmission = cbSupSubmission;
    this.etEndDate = etEndDate;
    this.etStartDate = etStartDate;
    this.imputEducation = imputEducation;
    this.statusFilter = statusFilter;
    this.tvSelectSurvey = tvSelectSurvey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySurveyFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySurveyFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation; the root is added to it separately,
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.my_survey_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySurveyFilterDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the control that was not found.
    int id;
    // Ten lookups run in field order, and et_end_date comes before et_start_date, so if both date
    // fields are missing, the message names et_end_date.
    missingId: {
      id = R.id.btnApply;
      // A view found under this ID but of a different class fails the cast with
      // ClassCastException, not with the missing-view error.
      MaterialButton btnApply = (MaterialButton) rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = (MaterialButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClear;
      MaterialButton btnClear = (MaterialButton) rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.cbRevisitSubmission;
      CheckBox cbRevisitSubmission = (CheckBox) rootView.findViewById(id);
      if (cbRevisitSubmission == null) {
        break missingId;
      }

      id = R.id.cbSupSubmission;
      CheckBox cbSupSubmission = (CheckBox) rootView.findViewById(id);
      if (cbSupSubmission == null) {
        break missingId;
      }

      id = R.id.et_end_date;
      TextInputEditText etEndDate = (TextInputEditText) rootView.findViewById(id);
      if (etEndDate == null) {
        break missingId;
      }

      id = R.id.et_start_date;
      TextInputEditText etStartDate = (TextInputEditText) rootView.findViewById(id);
      if (etStartDate == null) {
        break missingId;
      }

      id = R.id.imputEducation;
      TextInputLayout imputEducation = (TextInputLayout) rootView.findViewById(id);
      if (imputEducation == null) {
        break missingId;
      }

      id = R.id.statusFilter;
      AutoCompleteTextView statusFilter = (AutoCompleteTextView) rootView.findViewById(id);
      if (statusFilter == null) {
        break missingId;
      }

      id = R.id.tvSelectSurvey;
      TextView tvSelectSurvey = (TextView) rootView.findViewById(id);
      if (tvSelectSurvey == null) {
        break missingId;
      }

      // Built only after all ten controls are found; the root has to be a LinearLayout for this
      // cast to succeed.
      return new MySurveyFilterDialogBinding((LinearLayout) rootView, btnApply, btnCancel, btnClear,
          cbRevisitSubmission, cbSupSubmission, etEndDate, etStartDate, imputEducation, statusFilter,
          tvSelectSurvey);
    }
    // Only a break reaches this point; the ID left in id is resolved to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
