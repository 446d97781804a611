/*
 * Binds the fragment_pin_poion_maps layout, finding a card, a Maps SDK MapView and two text views
 * under a RelativeLayout root and keeping them as final fields. Either inflate overload ends in
 * bind, which checks each id in order and throws on the first one missing, so a returned object
 * never holds a null view.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.gms.maps.MapView;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPinPoionMapsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cvMainLay;

  /**
   * The Maps SDK MapView expects its host to forward lifecycle calls such as onCreate and
   * onResume; this class makes none of those calls and only holds the reference.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvPOIDistance;

  public FragmentPinPoionMapsBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvMainLay,
      @NonNull MapView mapView, @NonNull TextView tvAccuracy, @NonNull TextView tvPOIDistance) {
    this.rootView = rootView;
    this.cvMainLay = cvMainLay;
    this.mapView = mapView;
    this.tvAccuracy = tvAccuracy;
    this.tvPOIDistance = tvPOIDistance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinPoionMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinPoionMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_pin_poion_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinPoionMapsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked first: if both cvMainLay and tvPOIDistance are absent, the message names
      // cvMainLay.
      id = R.id.cvMainLay;
      CardView cvMainLay = rootView.findViewById(id);
      if (cvMainLay == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tvAccuracy;
      TextView tvAccuracy = rootView.findViewById(id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tvPOIDistance;
      TextView tvPOIDistance = rootView.findViewById(id);
      if (tvPOIDistance == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view given to bind is a RelativeLayout.
      return new FragmentPinPoionMapsBinding((RelativeLayout) rootView, cvMainLay, mapView,
          tvAccuracy, tvPOIDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id is the first lookup that returned null, turned into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
