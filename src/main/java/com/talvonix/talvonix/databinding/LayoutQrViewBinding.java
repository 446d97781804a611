/*
 * Wraps the views of layout_qr_view in a binding with typed fields. inflate builds the tree from
 * that layout, optionally adds it to a parent, and then calls bind on the root. bind looks up
 * iv_qrScan, ll_qrScan, tv_qrResult, tv_qrResultHeading and tv_scanQR in that order and casts each
 * to its field type. It builds the binding with the root cast to LinearLayout. On the first
 * missing ID it stops and throws a NullPointerException naming that ID.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutQrViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivQrScan;

  public final LinearLayout llQrScan;

  public final TextView tvQrResult;

  public final TextView tvQrResultHeading;

  public final TextView tvScanQR;

  /**
   * Assigns the fields without checking them; the non-null guarantee comes only from bind.
   */
  public LayoutQrViewBinding(LinearLayout rootView, ImageView ivQrScan,
      LinearLayout llQrScan, TextView tvQrResult,
      TextView tvQrResultHeading, TextView tvScanQR) {
    this.rootView = rootView;
    this.ivQrScan = ivQrScan;
    this.llQrScan = llQrScan;
    this.tvQrResult = tvQrResult;
    this.tvQrResultHeading = tvQrResultHeading;
    this.tvScanQR = tvScanQR;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutQrViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutQrViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root joins parent only through addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_qr_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before searching, so after a break the message names exactly the view that
   * was missing. For example, if tv_qrResultHeading and tv_scanQR were both absent, only
   * tv_qrResultHeading would be reported.
   */
  public static LayoutQrViewBinding bind(View rootView) {
    // When the block is left early, id holds the view that could not be found.
    int id;
    missingId: {
      id = R.id.iv_qrScan;
      ImageView ivQrScan = (ImageView) rootView.findViewById(id);
      if (ivQrScan == null) {
        break missingId;
      }

      id = R.id.ll_qrScan;
      LinearLayout llQrScan = (LinearLayout) rootView.findViewById(id);
      if (llQrScan == null) {
        break missingId;
      }

      id = R.id.tv_qrResult;
      TextView tvQrResult = (TextView) rootView.findViewById(id);
      if (tvQrResult == null) {
        break missingId;
      }

      id = R.id.tv_qrResultHeading;
      TextView tvQrResultHeading = (TextView) rootView.findViewById(id);
      if (tvQrResultHeading == null) {
        break missingId;
      }

      id = R.id.tv_scanQR;
      TextView tvScanQR = (TextView) rootView.findViewById(id);
      if (tvScanQR == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException
      // even though all five lookups succeeded.
      return new LayoutQrViewBinding((LinearLayout) rootView, ivQrScan, llQrScan, tvQrResult,
          tvQrResultHeading, tvScanQR);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
