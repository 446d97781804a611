/*
 * Holds the CardView root of item_base_row together with a LayoutBaseRowBinding built over the
 * included row, so callers reach both through one object. Both inflate overloads lead into bind,
 * which finds the include_view child, binds it and wraps the result.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemBaseRowBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LayoutBaseRowBinding includeView;

  public ItemBaseRowBinding(@NonNull CardView rootView,
      @NonNull LayoutBaseRowBinding includeView) {
    this.rootView = rootView;
    this.includeView = includeView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout params and
    // attaching happens below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_base_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_view;
      View includeView = rootView.findViewById(id);
      if (includeView == null) {
        break missingId;
      }

      // The nested binding is created only after the include_view lookup succeeds, so it never
      // receives null.
      LayoutBaseRowBinding binding_includeView = LayoutBaseRowBinding.bind(includeView);

      return new ItemBaseRowBinding((CardView) rootView, binding_includeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
