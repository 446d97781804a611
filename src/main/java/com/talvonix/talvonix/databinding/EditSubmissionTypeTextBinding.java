/*
 * Holds the views of the edit_submission_type_text layout: a container called cnicLayout, a text
 * input for the response, and a TextInputLayout. inflate creates the layout and passes its root to
 * bind. bind finds the three children in that order and wraps them, with the root, in a new
 * holder. If a child is missing, bind throws naming the first ID it cannot find.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class EditSubmissionTypeTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A required LinearLayout child; bind throws if no view carries R.id.cnicLayout.
   */
  @NonNull
  public final LinearLayout cnicLayout;

  @NonNull
  public final TextInputEditText etResponse;

  @NonNull
  public final TextInputLayout inputLayout;

  public EditSubmissionTypeTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cnicLayout, @NonNull TextInputEditText etResponse,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.cnicLayout = cnicLayout;
    this.etResponse = etResponse;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSubmissionTypeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree built without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSubmissionTypeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_submission_type_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSubmissionTypeTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so its absence is reported even if the other two views are missing too.
      id = R.id.cnicLayout;
      LinearLayout cnicLayout = (LinearLayout) rootView.findViewById(id);
      if (cnicLayout == null) {
        break missingId;
      }

      id = R.id.et_response;
      TextInputEditText etResponse = (TextInputEditText) rootView.findViewById(id);
      if (etResponse == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = (TextInputLayout) rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's return type.
      return new EditSubmissionTypeTextBinding((LinearLayout) rootView, cnicLayout, etResponse,
          inputLayout);
    }
    // Example: with cnicLayout and et_response present but inputLayout absent, id here is
    // R.id.inputLayout, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
