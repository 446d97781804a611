/*
 * Binds the fragment_base_list layout, a RelativeLayout root holding an included recycler layout.
 * bind finds the included view by ID and wraps it in its own nested binding. It stores the root
 * twice, as rootView and as rootLayout. If the included view is missing, bind throws naming
 * layout_recycler.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentBaseListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A nested binding for the included layout; its children are reached through this object's
   * fields.
   */
  @NonNull
  public final LayoutRecyclerViewsBinding layoutRecycler;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  public FragmentBaseListBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutRecyclerViewsBinding layoutRecycler,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.layoutRecycler = layoutRecycler;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_recycler;
      // A plain View lookup, because the included layout's own bind handles that view's type.
      View layoutRecycler = rootView.findViewById(id);
      if (layoutRecycler == null) {
        break missingId;
      }
      LayoutRecyclerViewsBinding binding_layoutRecycler = LayoutRecyclerViewsBinding.bind(layoutRecycler);

      // No lookup is needed, because the root itself serves as rootLayout. This cast can only fail
      // if the root is not a RelativeLayout, never because a view is missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new FragmentBaseListBinding((RelativeLayout) rootView, binding_layoutRecycler,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
