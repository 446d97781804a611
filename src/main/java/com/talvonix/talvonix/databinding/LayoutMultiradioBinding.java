/*
 * Gives typed access to the views of the layout_multiradio layout. inflate builds the tree from
 * that layout, adds it to a parent if asked, and then hands the root to bind. bind finds
 * rb_negative, rb_positive, rg_multiradio and tv_multiradio under that root and passes them, with
 * the root cast to RelativeLayout, to the constructor. A returned binding therefore has every
 * field non-null. The first lookup that finds nothing stops the rest and raises a
 * NullPointerException naming that ID.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutMultiradioBinding implements ViewBinding {
  /**
   * Top of the inflated tree; getRoot returns it typed as RelativeLayout rather than as a plain
   * View.
   */
  public final RelativeLayout rootView;

  public final RadioButton rbNegative;

  public final RadioButton rbPositive;

  public final RadioGroup rgMultiradio;

  public final TextView tvMultiradio;

  public LayoutMultiradioBinding(RelativeLayout rootView,
      RadioButton rbNegative, RadioButton rbPositive,
      RadioGroup rgMultiradio, TextView tvMultiradio) {
    this.rootView = rootView;
    this.rbNegative = rbNegative;
    this.rbPositive = rbPositive;
    this.rgMultiradio = rgMultiradio;
    this.tvMultiradio = tvMultiradio;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutMultiradioBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  public static LayoutMultiradioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply to the root, and attaching is left
    // to the next step. When attachToParent is true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.layout_multiradio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutMultiradioBinding bind(View rootView) {
    // When the block is left early, id holds the view that could not be found.
    int id;
    missingId: {
      id = R.id.rb_negative;
      RadioButton rbNegative = (RadioButton) rootView.findViewById(id);
      if (rbNegative == null) {
        break missingId;
      }

      id = R.id.rb_positive;
      RadioButton rbPositive = (RadioButton) rootView.findViewById(id);
      if (rbPositive == null) {
        break missingId;
      }

      id = R.id.rg_multiradio;
      RadioGroup rgMultiradio = (RadioGroup) rootView.findViewById(id);
      if (rgMultiradio == null) {
        break missingId;
      }

      id = R.id.tv_multiradio;
      TextView tvMultiradio = (TextView) rootView.findViewById(id);
      if (tvMultiradio == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the view
      // passed to bind is not a RelativeLayout.
      return new LayoutMultiradioBinding((RelativeLayout) rootView, rbNegative, rbPositive,
          rgMultiradio, tvMultiradio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
