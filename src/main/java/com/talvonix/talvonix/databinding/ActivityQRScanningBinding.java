/*
 * Binds the activity_q_r_scanning layout: inflate builds the tree, and bind finds one FrameLayout
 * by id and stores it with the RelativeLayout root, or throws naming frag_container.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("Convert2Diamond")
public final class ActivityQRScanningBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found by R.id.frag_container, an id that other bindings here also look up; each binding
   * resolves it only within its own view tree.
   */
  @NonNull
  public final FrameLayout fragContainer;

  public ActivityQRScanningBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragContainer) {
    this.rootView = rootView;
    this.fragContainer = fragContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQRScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQRScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for the root's layout params; when attachToParent is true, addView is
    // called on parent, which therefore must not be null.
    View root = inflater.inflate(R.layout.activity_q_r_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQRScanningBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.frag_container;
      FrameLayout fragContainer = rootView.findViewById(id);
      if (fragContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new ActivityQRScanningBinding((RelativeLayout) rootView, fragContainer);
    }
    // frag_container is the only id tried, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
