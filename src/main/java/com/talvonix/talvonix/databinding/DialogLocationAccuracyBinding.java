/*
 * Binds the dialog_location_accuracy layout: a title, an accuracy text and ProgressBar, cancel,
 * retry and continue buttons, and a llRetryContinue row with its own text. Both inflate overloads
 * end in bind, the one place where the eight child views are resolved. bind throws naming the
 * first id it cannot find, so a binding it returns holds every view.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogLocationAccuracyBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton btnCancel;

  public final MaterialButton btnContinue;

  public final MaterialButton btnRetry;

  /**
   * A LinearLayout found by id inside the root. It is a different view from rootView even though
   * both have the same type.
   */
  public final LinearLayout llRetryContinue;

  public final ProgressBar pbAccuracy;

  public final TextView tvAccuracy;

  public final TextView tvRetryContinue;

  public final TextView tvTitles;

  /**
   * Takes the root followed by the eight views, in the same order that bind passes them.
   */
  public DialogLocationAccuracyBinding(LinearLayout rootView,
      MaterialButton btnCancel, MaterialButton btnContinue,
      MaterialButton btnRetry, LinearLayout llRetryContinue,
      ProgressBar pbAccuracy, TextView tvAccuracy,
      TextView tvRetryContinue, TextView tvTitles) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.btnRetry = btnRetry;
    this.llRetryContinue = llRetryContinue;
    this.pbAccuracy = pbAccuracy;
    this.tvAccuracy = tvAccuracy;
    this.tvRetryContinue = tvRetryContinue;
    this.tvTitles = tvTitles;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLocationAccuracyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLocationAccuracyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout parameters; the addView below attaches the root
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_location_accuracy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs eight lookups in field order and stops at the first null. For example, if both btnRetry
   * and tvTitles were missing, only btnRetry would be reported, because it is checked third and
   * the block exits there.
   */
  public static DialogLocationAccuracyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = (MaterialButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialButton btnContinue = (MaterialButton) rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = (MaterialButton) rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.llRetryContinue;
      LinearLayout llRetryContinue = (LinearLayout) rootView.findViewById(id);
      if (llRetryContinue == null) {
        break missingId;
      }

      id = R.id.pbAccuracy;
      ProgressBar pbAccuracy = (ProgressBar) rootView.findViewById(id);
      if (pbAccuracy == null) {
        break missingId;
      }

      id = R.id.tvAccuracy;
      TextView tvAccuracy = (TextView) rootView.findViewById(id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tvRetryContinue;
      TextView tvRetryContinue = (TextView) rootView.findViewById(id);
      if (tvRetryContinue == null) {
        break missingId;
      }

      // tvTitles is checked last, so it is reported only when the seven ids before it were all
      // found.
      id = R.id.tvTitles;
      TextView tvTitles = (TextView) rootView.findViewById(id);
      if (tvTitles == null) {
        break missingId;
      }

      return new DialogLocationAccuracyBinding((LinearLayout) rootView, btnCancel, btnContinue,
          btnRetry, llRetryContinue, pbAccuracy, tvAccuracy, tvRetryContinue, tvTitles);
    }
    // id still holds the failed lookup's id here, because every earlier lookup that succeeded was
    // followed by a reassignment before the next one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
