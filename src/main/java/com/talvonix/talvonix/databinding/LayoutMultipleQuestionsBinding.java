/*
 * Gives typed access to the multiple-questions layout: a LinearLayout root containing a nested
 * LinearLayout, a TextInputLayout and its TextInputEditText. inflate builds the tree and passes it
 * to bind, which looks up the three child views by id in a fixed order and takes the fourth field
 * straight from the root. The first view that cannot be found is named in a NullPointerException,
 * so a binding is returned only when all are present.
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

public final class LayoutMultipleQuestionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cnicLayout;

  @NonNull
  public final TextInputEditText etMultipleQuestions;

  @NonNull
  public final TextInputLayout inputField;

  @NonNull
  public final LinearLayout llMultipleQuestions;

  public LayoutMultipleQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cnicLayout, @NonNull TextInputEditText etMultipleQuestions,
      @NonNull TextInputLayout inputField, @NonNull LinearLayout llMultipleQuestions) {
    this.rootView = rootView;
    this.cnicLayout = cnicLayout;
    this.etMultipleQuestions = etMultipleQuestions;
    this.inputField = inputField;
    this.llMultipleQuestions = llMultipleQuestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultipleQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultipleQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps root as the inflated LinearLayout instead of the parent; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_multiple_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultipleQuestionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block, skipping the constructor, with id left on
    // the view that was absent.
    missingId: {
      // The order here decides what is reported. If cnicLayout and inputField are both missing,
      // the message names only cnicLayout.
      id = R.id.cnicLayout;
      LinearLayout cnicLayout = rootView.findViewById(id);
      if (cnicLayout == null) {
        break missingId;
      }

      id = R.id.et_multiple_questions;
      TextInputEditText etMultipleQuestions = rootView.findViewById(id);
      if (etMultipleQuestions == null) {
        break missingId;
      }

      id = R.id.inputField;
      TextInputLayout inputField = rootView.findViewById(id);
      if (inputField == null) {
        break missingId;
      }

      // llMultipleQuestions is the root itself, so it and rootView hold the same object. A root
      // that is not a LinearLayout fails this cast with ClassCastException only after all three
      // lookups succeed.
      LinearLayout llMultipleQuestions = (LinearLayout) rootView;

      return new LayoutMultipleQuestionsBinding((LinearLayout) rootView, cnicLayout,
          etMultipleQuestions, inputField, llMultipleQuestions);
    }
    // getResourceName converts the id to its package:type/entry form for the message, so a missing
    // inputField yields a name ending in id/inputField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
