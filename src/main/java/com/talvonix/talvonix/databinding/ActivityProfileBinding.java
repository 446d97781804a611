/*
 * Binds the activity_profile layout: inflate builds the tree, and bind finds a
 * FragmentContainerView and an appcompat Toolbar by id. It returns a binding holding both with the
 * ConstraintLayout root, or throws with the missing id's name.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("Convert2Diamond")
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This class only locates the container by R.id.profileFragment and does not add any fragment to
   * it.
   */
  @NonNull
  public final FragmentContainerView profileFragment;

  @NonNull
  public final Toolbar toolbar;

  public ActivityProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView profileFragment, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.profileFragment = profileFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attaching; when attachToParent is true, the root is
    // added by addView, so parent must be non-null.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // profileFragment is checked before toolbar, so if both are missing the error names
      // profileFragment.
      id = R.id.profileFragment;
      FragmentContainerView profileFragment = rootView.findViewById(id);
      if (profileFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast needs a ConstraintLayout root.
      return new ActivityProfileBinding((ConstraintLayout) rootView, profileFragment, toolbar);
    }
    // id holds the id that was not found, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
