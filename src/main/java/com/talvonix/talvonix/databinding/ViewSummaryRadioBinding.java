/*
 * Binds the view_summary_radio layout: a RadioGroup, three LinearLayout containers, two Guidelines
 * and four nested bindings for included sub-layouts. bind looks up ten ids in a fixed order, wraps
 * each included sub-layout right after its null check, and throws a NullPointerException naming
 * the first id not found. The inflate overloads create the tree and defer to bind, and getRoot
 * returns the ConstraintLayout root. Fields are final and set only in the constructor.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSummaryRadioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewSummaryAudioButtonBinding audioImageLayout;

  @NonNull
  public final Guideline endGuideLine;

  /**
   * Nested binding over the view found under inputField, built with
   * ViewSummaryComplexRadioInputfieldBinding.bind.
   */
  @NonNull
  public final ViewSummaryComplexRadioInputfieldBinding inputField;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final SummaryQuestionLayoutBinding questionLayout;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Nested binding over the view found under spDropDown, built with LayoutDropdownBinding.bind.
   */
  @NonNull
  public final LayoutDropdownBinding spDropDown;

  @NonNull
  public final LinearLayout spinnerLayout;

  @NonNull
  public final Guideline startGuideLine;

  @NonNull
  public final LinearLayout viewLayout;

  public ViewSummaryRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewSummaryAudioButtonBinding audioImageLayout, @NonNull Guideline endGuideLine,
      @NonNull ViewSummaryComplexRadioInputfieldBinding inputField,
      @NonNull LinearLayout otherLayout, @NonNull SummaryQuestionLayoutBinding questionLayout,
      @NonNull RadioGroup radioGroup, @NonNull LayoutDropdownBinding spDropDown,
      @NonNull LinearLayout spinnerLayout, @NonNull Guideline startGuideLine,
      @NonNull LinearLayout viewLayout) {
    this.rootView = rootView;
    this.audioImageLayout = audioImageLayout;
    this.endGuideLine = endGuideLine;
    this.inputField = inputField;
    this.otherLayout = otherLayout;
    this.questionLayout = questionLayout;
    this.radioGroup = radioGroup;
    this.spDropDown = spDropDown;
    this.spinnerLayout = spinnerLayout;
    this.startGuideLine = startGuideLine;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSummaryRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSummaryRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attachToRoot false makes inflate return the layout
    // root, which bind expects.
    View root = inflater.inflate(R.layout.view_summary_radio, parent, false);
    // With attachToParent true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSummaryRadioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id first, so the break path knows which view is absent. Each nested
    // bind runs only after its view is found.
    missingId: {
      id = R.id.audioImageLayout;
      View audioImageLayout = rootView.findViewById(id);
      if (audioImageLayout == null) {
        break missingId;
      }
      ViewSummaryAudioButtonBinding binding_audioImageLayout = ViewSummaryAudioButtonBinding.bind(audioImageLayout);

      id = R.id.endGuideLine;
      Guideline endGuideLine = rootView.findViewById(id);
      if (endGuideLine == null) {
        break missingId;
      }

      id = R.id.inputField;
      View inputField = rootView.findViewById(id);
      if (inputField == null) {
        break missingId;
      }
      // The nested bind may throw on its own, and then the ids after this one are never checked.
      ViewSummaryComplexRadioInputfieldBinding binding_inputField = ViewSummaryComplexRadioInputfieldBinding.bind(inputField);

      id = R.id.otherLayout;
      LinearLayout otherLayout = rootView.findViewById(id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      View questionLayout = rootView.findViewById(id);
      if (questionLayout == null) {
        break missingId;
      }
      SummaryQuestionLayoutBinding binding_questionLayout = SummaryQuestionLayoutBinding.bind(questionLayout);

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.spDropDown;
      View spDropDown = rootView.findViewById(id);
      if (spDropDown == null) {
        break missingId;
      }
      // Same pattern for the dropdown sub-layout; a failure here stops binding before
      // spinnerLayout is searched.
      LayoutDropdownBinding binding_spDropDown = LayoutDropdownBinding.bind(spDropDown);

      id = R.id.spinnerLayout;
      LinearLayout spinnerLayout = rootView.findViewById(id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.startGuideLine;
      Guideline startGuideLine = rootView.findViewById(id);
      if (startGuideLine == null) {
        break missingId;
      }

      id = R.id.viewLayout;
      LinearLayout viewLayout = rootView.findViewById(id);
      if (viewLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new ViewSummaryRadioBinding((ConstraintLayout) rootView, binding_audioImageLayout,
          endGuideLine, binding_inputField, otherLayout, binding_questionLayout, radioGroup,
          binding_spDropDown, spinnerLayout, startGuideLine, viewLayout);
    }
    // Example: if only viewLayout is missing, every earlier lookup succeeds, id still holds
    // R.id.viewLayout here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
