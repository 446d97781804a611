/*
 * Binds the dialog_permission_request layout, whose two action controls btnAllow and btnNotNow are
 * typed as TextViews rather than buttons, alongside the tvPermissionTxt text. The inflate
 * overloads build the tree and pass it to bind, which looks up the three views by id and throws
 * naming the first one missing.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPermissionRequestBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Typed as TextView, so any view under btnAllow that is a TextView or a subclass of it, a Button
   * included, passes the cast in bind.
   */
  public final TextView btnAllow;

  public final TextView btnNotNow;

  public final TextView tvPermissionTxt;

  public DialogPermissionRequestBinding(LinearLayout rootView,
      TextView btnAllow, TextView btnNotNow,
      TextView tvPermissionTxt) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnNotNow = btnNotNow;
    this.tvPermissionTxt = tvPermissionTxt;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogPermissionRequestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPermissionRequestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; the addView below does, and only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_permission_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btnAllow, btnNotNow and tvPermissionTxt in that order. The first null result breaks out
   * with id still naming that view.
   */
  public static DialogPermissionRequestBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnAllow;
      TextView btnAllow = (TextView) rootView.findViewById(id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btnNotNow;
      TextView btnNotNow = (TextView) rootView.findViewById(id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.tvPermissionTxt;
      TextView tvPermissionTxt = (TextView) rootView.findViewById(id);
      if (tvPermissionTxt == null) {
        break missingId;
      }

      // All three lookups succeeded, and the root must be a LinearLayout for the cast to pass.
      return new DialogPermissionRequestBinding((LinearLayout) rootView, btnAllow, btnNotNow,
          tvPermissionTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
