/*
 * Binds the views of the activity_enumerator_profile layout to typed final fields. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each required child by id,
 * in a fixed order, and hands them all to the constructor. If any child is absent, bind throws
 * instead of returning a partial binding, so every field of an instance returned by bind is
 * non-null.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("Convert2Diamond")
public final class ActivityEnumeratorProfileBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot; bind casts it to RelativeLayout, so a
   * root of another type fails there.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fragment;

  @NonNull
  public final RelativeLayout layoutEditPass;

  @NonNull
  public final RelativeLayout layoutEditPhone;

  @NonNull
  public final RelativeLayout layoutEditProfile;

  @NonNull
  public final RelativeLayout layoutLanguage;

  @NonNull
  public final RelativeLayout layoutLogout;

  @NonNull
  public final RelativeLayout layoutPrivacy;

  @NonNull
  public final RelativeLayout layoutShare;

  @NonNull
  public final TextView versionNo;

  /**
   * Only stores the views it is given, with no lookup or check here; bind is what takes all of
   * them from one root.
   */
  public ActivityEnumeratorProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragment, @NonNull RelativeLayout layoutEditPass,
      @NonNull RelativeLayout layoutEditPhone, @NonNull RelativeLayout layoutEditProfile,
      @NonNull RelativeLayout layoutLanguage, @NonNull RelativeLayout layoutLogout,
      @NonNull RelativeLayout layoutPrivacy, @NonNull RelativeLayout layoutShare,
      @NonNull TextView versionNo) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.layoutEditPass = layoutEditPass;
    this.layoutEditPhone = layoutEditPhone;
    this.layoutEditProfile = layoutEditProfile;
    this.layoutLanguage = layoutLanguage;
    this.layoutLogout = layoutLogout;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutShare = layoutShare;
    this.versionNo = versionNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnumeratorProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnumeratorProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking not to attach lets the inflater give the root layout params that
    // fit parent; attaching, if wanted, happens separately below.
    View root = inflater.inflate(R.layout.activity_enumerator_profile, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants, and all nine children must be found.
   */
  @NonNull
  public static ActivityEnumeratorProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so after a break it holds the first missing id. For example,
    // if layoutPrivacy and versionNo were both absent, the error names layoutPrivacy, because it
    // is checked earlier.
    missingId: {
      id = R.id.fragment;
      FragmentContainerView fragment = rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.layoutEditPass;
      RelativeLayout layoutEditPass = rootView.findViewById(id);
      if (layoutEditPass == null) {
        break missingId;
      }

      id = R.id.layoutEditPhone;
      RelativeLayout layoutEditPhone = rootView.findViewById(id);
      if (layoutEditPhone == null) {
        break missingId;
      }

      id = R.id.layoutEditProfile;
      RelativeLayout layoutEditProfile = rootView.findViewById(id);
      if (layoutEditProfile == null) {
        break missingId;
      }

      id = R.id.layoutLanguage;
      RelativeLayout layoutLanguage = rootView.findViewById(id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layoutLogout;
      RelativeLayout layoutLogout = rootView.findViewById(id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layoutPrivacy;
      RelativeLayout layoutPrivacy = rootView.findViewById(id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      RelativeLayout layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.versionNo;
      TextView versionNo = rootView.findViewById(id);
      if (versionNo == null) {
        break missingId;
      }

      return new ActivityEnumeratorProfileBinding((RelativeLayout) rootView, fragment,
          layoutEditPass, layoutEditPhone, layoutEditProfile, layoutLanguage, layoutLogout,
          layoutPrivacy, layoutShare, versionNo);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message names
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
