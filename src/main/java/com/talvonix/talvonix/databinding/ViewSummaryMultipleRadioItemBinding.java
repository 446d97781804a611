/*
 * Binds the view_summary_multiple_radio_item layout: a title TextView and a RadioGroup with two
 * RadioButtons under a ConstraintLayout root. bind finds the four children by id in order and
 * throws a NullPointerException naming the first one that is absent. The inflate overloads only
 * create the tree and pass it to bind. All fields are plain views, with no nested bindings.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSummaryMultipleRadioItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up through R.id.multiple_radio_title, so the field name differs from the resource id.
   */
  @NonNull
  public final TextView multipleRadioTitle;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  public ViewSummaryMultipleRadioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView multipleRadioTitle, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioNo, @NonNull RadioButton radioYes) {
    this.rootView = rootView;
    this.multipleRadioTitle = multipleRadioTitle;
    this.radioGroup = radioGroup;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSummaryMultipleRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSummaryMultipleRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only on request, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_summary_multiple_radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSummaryMultipleRadioItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break leaves id at the failing lookup. For example, if radioNo is missing, radioYes is
    // never searched and R.id.radioNo is the id reported.
    missingId: {
      id = R.id.multiple_radio_title;
      TextView multipleRadioTitle = rootView.findViewById(id);
      if (multipleRadioTitle == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioNo;
      RadioButton radioNo = rootView.findViewById(id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radioYes;
      RadioButton radioYes = rootView.findViewById(id);
      if (radioYes == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root, otherwise it raises ClassCastException.
      return new ViewSummaryMultipleRadioItemBinding((ConstraintLayout) rootView,
          multipleRadioTitle, radioGroup, radioNo, radioYes);
    }
    // Turns the saved id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
