/*
 * Gives typed access to the dialog_change_repeatability layout, a LinearLayout root holding two
 * MaterialButtons, a RecyclerView and two TextViews. inflate creates the tree and passes it to
 * bind. bind resolves the five children by id and builds the binding only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogChangeRepeatabilityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalSelected;

  /**
   * Keeps the references exactly as passed; only bind checks that each one was found.
   */
  public DialogChangeRepeatabilityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnDone,
      @NonNull RecyclerView rvItems, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalSelected) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.rvItems = rvItems;
    this.tvTitle = tvTitle;
    this.tvTotalSelected = tvTotalSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeRepeatabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // This is equivalent to inflating with no parent and no attachment, so the root receives no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeRepeatabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_change_repeatability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeRepeatabilityBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btn_cancel, btn_done, rvItems, tvTitle, tvTotalSelected. If btn_cancel
    // and btn_done are both missing, only btn_cancel appears in the error.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      MaterialButton btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = rootView.findViewById(id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalSelected;
      TextView tvTotalSelected = rootView.findViewById(id);
      if (tvTotalSelected == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout fails with
      // ClassCastException only after every lookup has succeeded.
      return new DialogChangeRepeatabilityBinding((LinearLayout) rootView, btnCancel, btnDone,
          rvItems, tvTitle, tvTotalSelected);
    }
    // getResourceName maps the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
