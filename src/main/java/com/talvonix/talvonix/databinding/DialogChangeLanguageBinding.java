/*
 * Binds the dialog_change_language layout, a LinearLayout root with two MaterialButtons, a
 * RadioGroup and two RadioButtons. inflate builds the layout and delegates to bind. bind looks up
 * each child by id and throws a NullPointerException naming the first missing id, so any binding
 * it returns has all of those views present.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogChangeLanguageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * This is the same object as rootView, taken from the root instead of being looked up by id.
   */
  @NonNull
  public final LinearLayout layoutChangeLanguage;

  @NonNull
  public final RadioButton rbEnglish;

  @NonNull
  public final RadioButton rbThai;

  @NonNull
  public final RadioGroup rgLanguages;

  public DialogChangeLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSave,
      @NonNull LinearLayout layoutChangeLanguage, @NonNull RadioButton rbEnglish,
      @NonNull RadioButton rbThai, @NonNull RadioGroup rgLanguages) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.layoutChangeLanguage = layoutChangeLanguage;
    this.rbEnglish = rbEnglish;
    this.rbThai = rbThai;
    this.rgLanguages = rgLanguages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups happen in field order, and id is updated before each one so the failure path below
    // can name the view that was not found.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // This assignment is a cast of the root, not a lookup, so it never breaks out of the block
      // and leaves id unchanged. A root that is not a LinearLayout throws ClassCastException here,
      // after the button lookups have already passed.
      LinearLayout layoutChangeLanguage = (LinearLayout) rootView;

      id = R.id.rbEnglish;
      RadioButton rbEnglish = rootView.findViewById(id);
      if (rbEnglish == null) {
        break missingId;
      }

      id = R.id.rbThai;
      RadioButton rbThai = rootView.findViewById(id);
      if (rbThai == null) {
        break missingId;
      }

      id = R.id.rgLanguages;
      RadioGroup rgLanguages = rootView.findViewById(id);
      if (rgLanguages == null) {
        break missingId;
      }

      return new DialogChangeLanguageBinding((LinearLayout) rootView, btnCancel, btnSave,
          layoutChangeLanguage, rbEnglish, rbThai, rgLanguages);
    }
    // id holds the last id tried, for example R.id.rbThai when rbEnglish was found and rbThai was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
