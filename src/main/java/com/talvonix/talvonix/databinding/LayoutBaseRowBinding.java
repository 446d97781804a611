/*
 * Wraps an inflated base row: a RelativeLayout root with a serial-number TextView and a title
 * TextView. Both inflate methods funnel into bind, which finds both children or throws a
 * NullPointerException naming the first missing ID.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutBaseRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This field is bound from R.id.tv_sr_no, which is a different ID from the tv_srno used by the
   * upload-manager item.
   */
  @NonNull
  public final TextView tvSrNo;

  @NonNull
  public final TextView tvTitle;

  public LayoutBaseRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSrNo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvSrNo = tvSrNo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the row root. A parent, if given, is used here only for
    // LayoutParams.
    View root = inflater.inflate(R.layout.layout_base_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_sr_no;
      TextView tvSrNo = (TextView) rootView.findViewById(id);
      if (tvSrNo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed. A root of another type
      // throws ClassCastException instead of the missing-view message.
      return new LayoutBaseRowBinding((RelativeLayout) rootView, tvSrNo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
