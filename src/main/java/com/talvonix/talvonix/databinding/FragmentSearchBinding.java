/*
 * Binds the fragment_search layout, keeping its LinearLayout root, an EditText and an
 * AppCompatImageView. inflate builds the views and passes the root to bind, which looks up
 * etSearchText, then ic_clear, and throws a NullPointerException naming the first one not found,
 * so both fields are non-null once construction succeeds.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etSearchText;

  @NonNull
  public final AppCompatImageView icClear;

  public FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearchText,
      @NonNull AppCompatImageView icClear) {
    this.rootView = rootView;
    this.etSearchText = etSearchText;
    this.icClear = icClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params; attaching happens below, and asking for it with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.etSearchText;
      EditText etSearchText = rootView.findViewById(id);
      if (etSearchText == null) {
        break missingId;
      }

      // Reached only after etSearchText was found; if both are missing, the message names
      // etSearchText.
      id = R.id.ic_clear;
      AppCompatImageView icClear = rootView.findViewById(id);
      if (icClear == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSearchBinding((LinearLayout) rootView, etSearchText, icClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
