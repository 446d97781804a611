/*
 * Holds the views of the inflated item_autocomplete_textview layout so callers can reach its
 * AutoCompleteTextView without repeated lookups. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up the required child and throws if it is absent; otherwise it
 * builds the holder. The TextInputLayout root is stored twice, as rootView and as spPoiCategories,
 * so both fields refer to one object.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAutocompleteTextviewBinding implements ViewBinding {
  @NonNull
  public final TextInputLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCategory;

  @NonNull
  public final TextInputLayout spPoiCategories;

  public ItemAutocompleteTextviewBinding(@NonNull TextInputLayout rootView,
      @NonNull AutoCompleteTextView autoCategory, @NonNull TextInputLayout spPoiCategories) {
    this.rootView = rootView;
    this.autoCategory = autoCategory;
    this.spPoiCategories = spPoiCategories;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutocompleteTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutocompleteTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent,
    // while attaching is left to the explicit addView below. If attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_autocomplete_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutocompleteTextviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.autoCategory;
      AutoCompleteTextView autoCategory = rootView.findViewById(id);
      if (autoCategory == null) {
        break missingId;
      }

      // The root itself fills this field, so this cast throws ClassCastException if the root is
      // not a TextInputLayout.
      TextInputLayout spPoiCategories = (TextInputLayout) rootView;

      return new ItemAutocompleteTextviewBinding((TextInputLayout) rootView, autoCategory,
          spPoiCategories);
    }
    // This yields the full resource name, for example "com.talvonix.talvonix:id/autoCategory".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
