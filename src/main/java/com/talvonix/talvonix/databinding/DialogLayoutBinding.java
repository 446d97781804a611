/*
 * Binds the dialog_layout layout, which holds a title, a search box with a clear icon, a ListView
 * and a close button. The inflate overloads create the tree and pass it to bind. bind resolves
 * five views by id and throws naming the first one missing, so a binding that bind returns has no
 * null fields.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton close;

  /**
   * Typed as AppCompatImageView, so the cast in bind fails with ClassCastException if the view
   * found under ic_clear is not an AppCompatImageView or a subclass of it.
   */
  public final AppCompatImageView icClear;

  public final ListView list;

  public final EditText searchBox;

  public final TextView spinerTitle;

  public DialogLayoutBinding(LinearLayout rootView, MaterialButton close,
      AppCompatImageView icClear, ListView list, EditText searchBox,
      TextView spinerTitle) {
    this.rootView = rootView;
    this.close = close;
    this.icClear = icClear;
    this.list = list;
    this.searchBox = searchBox;
    this.spinerTitle = spinerTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, and only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves close, ic_clear, list, searchBox and spinerTitle in that order. id tracks the current
   * lookup so the thrown message names the first null result.
   */
  public static DialogLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      MaterialButton close = (MaterialButton) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ic_clear;
      AppCompatImageView icClear = (AppCompatImageView) rootView.findViewById(id);
      if (icClear == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = (ListView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.searchBox;
      EditText searchBox = (EditText) rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.spinerTitle;
      TextView spinerTitle = (TextView) rootView.findViewById(id);
      if (spinerTitle == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view. The root cast to LinearLayout is the last
      // check that can fail.
      return new DialogLayoutBinding((LinearLayout) rootView, close, icClear, list, searchBox,
          spinerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
