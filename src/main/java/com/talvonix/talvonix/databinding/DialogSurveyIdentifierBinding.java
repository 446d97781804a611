/*
 * Wraps the dialog_survey_identifier layout, whose single required child is a text input for the
 * survey identifier. inflate creates the layout, and bind returns the holder or throws when that
 * input is absent.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogSurveyIdentifierBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as EditText, so a TextInputEditText placed at this ID also binds.
   */
  @NonNull
  public final EditText etSurveyIdentifier;

  public DialogSurveyIdentifierBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSurveyIdentifier) {
    this.rootView = rootView;
    this.etSurveyIdentifier = etSurveyIdentifier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSurveyIdentifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSurveyIdentifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Adding the view happens below and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_survey_identifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSurveyIdentifierBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_survey_identifier;
      EditText etSurveyIdentifier = (EditText) rootView.findViewById(id);
      if (etSurveyIdentifier == null) {
        break missingId;
      }

      // The root is not found by ID; it is the view passed in, cast to LinearLayout.
      return new DialogSurveyIdentifierBinding((LinearLayout) rootView, etSurveyIdentifier);
    }
    // With only one lookup, this path can only report et_survey_identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
