/*
 * Gives typed access to the Likert layout, a LinearLayout root holding an input-field container, a
 * RadioGroup and an option title. inflate builds the tree and passes it to bind, which looks up
 * each required view by id in a fixed order. bind stops at the first view that is absent, so it
 * never returns a partly filled binding.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutLikertBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutLikertInputField;

  @NonNull
  public final LinearLayout llLikert;

  @NonNull
  public final RadioGroup rgLikert;

  @NonNull
  public final TextView tvOptionTitle;

  public LayoutLikertBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutLikertInputField, @NonNull LinearLayout llLikert,
      @NonNull RadioGroup rgLikert, @NonNull TextView tvOptionTitle) {
    this.rootView = rootView;
    this.layoutLikertInputField = layoutLikertInputField;
    this.llLikert = llLikert;
    this.rgLikert = rgLikert;
    this.tvOptionTitle = tvOptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLikertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLikertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.layout_likert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLikertBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor. Control falls
    // through to the error with id still naming the absent view.
    missingId: {
      id = R.id.layoutLikertInputField;
      LinearLayout layoutLikertInputField = rootView.findViewById(id);
      if (layoutLikertInputField == null) {
        break missingId;
      }

      // llLikert is the root itself, taken by cast rather than by lookup, so it can never trigger
      // the missing-view error.
      LinearLayout llLikert = (LinearLayout) rootView;

      id = R.id.rgLikert;
      RadioGroup rgLikert = rootView.findViewById(id);
      if (rgLikert == null) {
        break missingId;
      }

      id = R.id.tvOptionTitle;
      TextView tvOptionTitle = rootView.findViewById(id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      return new LayoutLikertBinding((LinearLayout) rootView, layoutLikertInputField, llLikert,
          rgLikert, tvOptionTitle);
    }
    // getResourceName turns the id into its package:type/entry form, so a missing rgLikert yields
    // a message ending in id/rgLikert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
