/*
 * Binds item_nearby_poi_row, a CardView holding a nested base row and a distance TextView. bind
 * casts the root, binds the layout child through LayoutBaseRowBinding, then finds tv_distance; the
 * first missing child aborts with an exception naming its ID. cvNearbyPoiContainer is the root
 * cast again, so it and rootView are one object.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemNearbyPoiRowBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cvNearbyPoiContainer;

  @NonNull
  public final LayoutBaseRowBinding layout;

  @NonNull
  public final TextView tvDistance;

  public ItemNearbyPoiRowBinding(@NonNull CardView rootView,
      @NonNull CardView cvNearbyPoiContainer, @NonNull LayoutBaseRowBinding layout,
      @NonNull TextView tvDistance) {
    this.rootView = rootView;
    this.cvNearbyPoiContainer = cvNearbyPoiContainer;
    this.layout = layout;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNearbyPoiRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearbyPoiRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; the explicit addView attaches when asked,
    // and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_nearby_poi_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearbyPoiRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CardView cvNearbyPoiContainer = (CardView) rootView;

      id = R.id.layout;
      View layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }
      // The nested row is bound between the two lookups, so a missing tv_distance is reported only
      // after the included row has already been bound.
      LayoutBaseRowBinding binding_layout = LayoutBaseRowBinding.bind(layout);

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      return new ItemNearbyPoiRowBinding((CardView) rootView, cvNearbyPoiContainer, binding_layout,
          tvDistance);
    }
    // id is R.id.layout or R.id.tv_distance here, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
