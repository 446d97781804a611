/*
 * Binds the activity_finish_tutorial layout's views to typed fields. inflate builds the tree and
 * passes its root to bind, which looks up the button and the image by id and throws, naming the
 * id, if either is missing.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("Convert2Diamond")
public final class ActivityFinishTutorialBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind uses the root itself for this field rather
   * than a lookup.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final MaterialButton btnFinishTutorial;

  @NonNull
  public final ImageView ivError;

  public ActivityFinishTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull MaterialButton btnFinishTutorial,
      @NonNull ImageView ivError) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btnFinishTutorial = btnFinishTutorial;
    this.ivError = ivError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinishTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets matching layout params; attaching, when asked, is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_finish_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishTutorialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // No lookup is made for this field: it is the root view itself, and the cast fails if the
      // root is not a RelativeLayout.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      id = R.id.btnFinishTutorial;
      MaterialButton btnFinishTutorial = rootView.findViewById(id);
      if (btnFinishTutorial == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }

      return new ActivityFinishTutorialBinding((RelativeLayout) rootView, activityMain,
          btnFinishTutorial, ivError);
    }
    // id holds whichever of the two lookups failed first, and getResourceName gives its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
