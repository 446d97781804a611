/*
 * Binds the view_summary_complex_radio layout, which adds a radio group, an answer-value row and
 * an included input field to the audio and question sections. inflate creates the root, and bind
 * resolves the seven required children in a fixed order, building nested bindings for the three
 * includes as it goes. The result exposes every child through public final fields, and getRoot
 * returns the ConstraintLayout root. Any absent child stops binding with a NullPointerException
 * that names its resource.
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

public final class ViewSummaryComplexRadioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewSummaryAudioButtonBinding audioImageLayout;

  /**
   * Wraps the include found under R.id.complex_input_field; its own bind requires an EditText with
   * id answerValue inside it.
   */
  @NonNull
  public final ViewSummaryComplexRadioInputfieldBinding complexInputField;

  @NonNull
  public final Guideline endGuideLine;

  @NonNull
  public final LinearLayout llAnswerValue;

  @NonNull
  public final SummaryQuestionLayoutBinding questionLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Guideline startGuideLine;

  public ViewSummaryComplexRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewSummaryAudioButtonBinding audioImageLayout,
      @NonNull ViewSummaryComplexRadioInputfieldBinding complexInputField,
      @NonNull Guideline endGuideLine, @NonNull LinearLayout llAnswerValue,
      @NonNull SummaryQuestionLayoutBinding questionLayout, @NonNull RadioGroup radioGroup,
      @NonNull Guideline startGuideLine) {
    this.rootView = rootView;
    this.audioImageLayout = audioImageLayout;
    this.complexInputField = complexInputField;
    this.endGuideLine = endGuideLine;
    this.llAnswerValue = llAnswerValue;
    this.questionLayout = questionLayout;
    this.radioGroup = radioGroup;
    this.startGuideLine = startGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSummaryComplexRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSummaryComplexRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, so the parent only supplies layout params;
    // the separate addView call then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_summary_complex_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSummaryComplexRadioBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break to one shared error path. Because id is
    // reassigned before every findViewById, it still holds the id that failed when control leaves
    // the block.
    missingId: {
      id = R.id.audioImageLayout;
      View audioImageLayout = rootView.findViewById(id);
      if (audioImageLayout == null) {
        break missingId;
      }
      ViewSummaryAudioButtonBinding binding_audioImageLayout = ViewSummaryAudioButtonBinding.bind(audioImageLayout);

      id = R.id.complex_input_field;
      View complexInputField = rootView.findViewById(id);
      if (complexInputField == null) {
        break missingId;
      }
      // If the include lacks answerValue, this nested bind throws its own NullPointerException, so
      // that id is reported instead of any later one such as endGuideLine.
      ViewSummaryComplexRadioInputfieldBinding binding_complexInputField = ViewSummaryComplexRadioInputfieldBinding.bind(complexInputField);

      id = R.id.endGuideLine;
      Guideline endGuideLine = (Guideline) rootView.findViewById(id);
      if (endGuideLine == null) {
        break missingId;
      }

      id = R.id.llAnswerValue;
      LinearLayout llAnswerValue = (LinearLayout) rootView.findViewById(id);
      if (llAnswerValue == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      View questionLayout = rootView.findViewById(id);
      if (questionLayout == null) {
        break missingId;
      }
      SummaryQuestionLayoutBinding binding_questionLayout = SummaryQuestionLayoutBinding.bind(questionLayout);

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.startGuideLine;
      Guideline startGuideLine = (Guideline) rootView.findViewById(id);
      if (startGuideLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ViewSummaryComplexRadioBinding((ConstraintLayout) rootView,
          binding_audioImageLayout, binding_complexInputField, endGuideLine, llAnswerValue,
          binding_questionLayout, radioGroup, startGuideLine);
    }
    // getResourceName turns the numeric id into the package:id/name form, so the exception message
    // identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
