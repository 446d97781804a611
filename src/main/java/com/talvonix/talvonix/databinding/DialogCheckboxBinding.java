/*
 * Holds typed references to the views of the dialog_checkbox layout: a title, a RadioGroup with
 * two RadioButtons, and cancel and update buttons. Both inflate overloads build the view tree and
 * end in bind, and bind also accepts a root that was inflated elsewhere. bind resolves every
 * required view once and throws if any is missing, so a binding that bind returns has no null
 * fields.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogCheckboxBinding implements ViewBinding {
  /**
   * The dialog root, also returned by getRoot; bind casts the given view to LinearLayout, so a
   * root of any other type fails with ClassCastException.
   */
  public final LinearLayout rootView;

  public final MaterialButton btnCancel;

  public final MaterialButton btnUpdate;

  public final RadioGroup layout;

  public final RadioButton rbBackCheck;

  public final RadioButton rbInvestigation;

  public final TextView tvTitle;

  public DialogCheckboxBinding(LinearLayout rootView,
      MaterialButton btnCancel, MaterialButton btnUpdate,
      RadioGroup layout, RadioButton rbBackCheck,
      RadioButton rbInvestigation, TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.layout = layout;
    this.rbBackCheck = rbBackCheck;
    this.rbInvestigation = rbInvestigation;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogCheckboxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCheckboxBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // attaching is left to the addView below. Because of that, attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by id in a fixed order, and id always holds the last id tried. When a
   * lookup returns null, the break leaves the block and the error reports that exact id; for
   * example, a missing tvTitle gives a message ending in :id/tvTitle.
   */
  public static DialogCheckboxBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = (MaterialButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      MaterialButton btnUpdate = (MaterialButton) rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.layout;
      RadioGroup layout = (RadioGroup) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.rbBackCheck;
      RadioButton rbBackCheck = (RadioButton) rootView.findViewById(id);
      if (rbBackCheck == null) {
        break missingId;
      }

      id = R.id.rbInvestigation;
      RadioButton rbInvestigation = (RadioButton) rootView.findViewById(id);
      if (rbInvestigation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCheckboxBinding((LinearLayout) rootView, btnCancel, btnUpdate, layout,
          rbBackCheck, rbInvestigation, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
