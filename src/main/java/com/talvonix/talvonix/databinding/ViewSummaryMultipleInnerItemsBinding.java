/*
 * Binds the view_summary_multiple_inner_items layout. It exposes the checkbox, cnicLayout,
 * country-code, option, other and spinner LinearLayouts, a RadioGroup, an EditText and three
 * includes. bind resolves twelve ids in order, builds nested bindings for the multipleOther,
 * questionNoLayout and spDropDown includes, and takes rootLayout straight from the root view. A
 * missing id ends binding with a NullPointerException that names it; otherwise every field is set
 * once in the constructor and stays fixed.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSummaryMultipleInnerItemsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout checkboxLayout;

  @NonNull
  public final LinearLayout cnicLayout;

  @NonNull
  public final EditText etText;

  @NonNull
  public final LinearLayout layoutCountryCodePicker;

  /**
   * Reuses the complex-radio input field binding, so the include under multipleOther must contain
   * an EditText with id answerValue.
   */
  @NonNull
  public final ViewSummaryComplexRadioInputfieldBinding multipleOther;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final LinearLayout otherLayout;

  /**
   * Unlike the other summary bindings, questionLayout here is a plain LinearLayout, while the
   * question include is reached through questionNoLayout.
   */
  @NonNull
  public final LinearLayout questionLayout;

  @NonNull
  public final ViewSummaryQuestionBinding questionNoLayout;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The same object as rootView, exposed a second time under the rootLayout name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LayoutDropdownBinding spDropDown;

  @NonNull
  public final LinearLayout spinnerLayout;

  public ViewSummaryMultipleInnerItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout checkboxLayout, @NonNull LinearLayout cnicLayout,
      @NonNull EditText etText, @NonNull LinearLayout layoutCountryCodePicker,
      @NonNull ViewSummaryComplexRadioInputfieldBinding multipleOther,
      @NonNull LinearLayout optionLayout, @NonNull LinearLayout otherLayout,
      @NonNull LinearLayout questionLayout, @NonNull ViewSummaryQuestionBinding questionNoLayout,
      @NonNull RadioGroup radioGroup, @NonNull ConstraintLayout rootLayout,
      @NonNull LayoutDropdownBinding spDropDown, @NonNull LinearLayout spinnerLayout) {
    this.rootView = rootView;
    this.checkboxLayout = checkboxLayout;
    this.cnicLayout = cnicLayout;
    this.etText = etText;
    this.layoutCountryCodePicker = layoutCountryCodePicker;
    this.multipleOther = multipleOther;
    this.optionLayout = optionLayout;
    this.otherLayout = otherLayout;
    this.questionLayout = questionLayout;
    this.questionNoLayout = questionNoLayout;
    this.radioGroup = radioGroup;
    this.rootLayout = rootLayout;
    this.spDropDown = spDropDown;
    this.spinnerLayout = spinnerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSummaryMultipleInnerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSummaryMultipleInnerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, not the parent, so bind
    // receives the ConstraintLayout it casts.
    View root = inflater.inflate(R.layout.view_summary_multiple_inner_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSummaryMultipleInnerItemsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching. With twelve ids checked in order, a layout lacking
    // spDropDown clears the first ten and reports :id/spDropDown.
    missingId: {
      id = R.id.checkboxLayout;
      LinearLayout checkboxLayout = (LinearLayout) rootView.findViewById(id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.cnicLayout;
      LinearLayout cnicLayout = (LinearLayout) rootView.findViewById(id);
      if (cnicLayout == null) {
        break missingId;
      }

      id = R.id.etText;
      EditText etText = (EditText) rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.layoutCountryCodePicker;
      LinearLayout layoutCountryCodePicker = (LinearLayout) rootView.findViewById(id);
      if (layoutCountryCodePicker == null) {
        break missingId;
      }

      id = R.id.multipleOther;
      View multipleOther = rootView.findViewById(id);
      if (multipleOther == null) {
        break missingId;
      }
      // Throws its own NullPointerException for answerValue if the include lacks it, before
      // optionLayout and later ids are checked.
      ViewSummaryComplexRadioInputfieldBinding binding_multipleOther = ViewSummaryComplexRadioInputfieldBinding.bind(multipleOther);

      id = R.id.optionLayout;
      LinearLayout optionLayout = (LinearLayout) rootView.findViewById(id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      LinearLayout otherLayout = (LinearLayout) rootView.findViewById(id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      LinearLayout questionLayout = (LinearLayout) rootView.findViewById(id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.questionNoLayout;
      View questionNoLayout = rootView.findViewById(id);
      if (questionNoLayout == null) {
        break missingId;
      }
      ViewSummaryQuestionBinding binding_questionNoLayout = ViewSummaryQuestionBinding.bind(questionNoLayout);

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // No lookup is needed because the root itself fills this role. id is left unchanged, so only
      // the cast can fail here, with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.spDropDown;
      View spDropDown = rootView.findViewById(id);
      if (spDropDown == null) {
        break missingId;
      }
      // Built as soon as the view is found, so any exception from this nested bind surfaces before
      // spinnerLayout is checked.
      LayoutDropdownBinding binding_spDropDown = LayoutDropdownBinding.bind(spDropDown);

      id = R.id.spinnerLayout;
      LinearLayout spinnerLayout = (LinearLayout) rootView.findViewById(id);
      if (spinnerLayout == null) {
        break missingId;
      }

      // Both rootView and rootLayout receive the same ConstraintLayout. The arguments must follow
      // the constructor's fourteen-parameter order, where several LinearLayout arguments could be
      // swapped without a compile error.
      return new ViewSummaryMultipleInnerItemsBinding((ConstraintLayout) rootView, checkboxLayout,
          cnicLayout, etText, layoutCountryCodePicker, binding_multipleOther, optionLayout,
          otherLayout, questionLayout, binding_questionNoLayout, radioGroup, rootLayout,
          binding_spDropDown, spinnerLayout);
    }
    // Reached only after a break out of the labeled block; id still holds the failed resource at
    // that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
