/*
 * Binds item_supervisor_surveys, a survey card with assign and completed buttons, a nested base
 * row and three status TextViews. inflate builds the tree and calls bind, which checks six
 * children in order, binds the layout child through LayoutBaseRowBinding and throws naming the
 * first missing ID. The root CardView is used both as rootView and as cardView, so those fields
 * hold one object.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSupervisorSurveysBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MaterialButton btnAssignToEnumerator;

  @NonNull
  public final MaterialButton btnCompleted;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LayoutBaseRowBinding layout;

  @NonNull
  public final TextView tvDownloadLocations;

  @NonNull
  public final TextView tvProgressStatus;

  @NonNull
  public final TextView tvRevisitSubmissions;

  public ItemSupervisorSurveysBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnAssignToEnumerator, @NonNull MaterialButton btnCompleted,
      @NonNull CardView cardView, @NonNull LayoutBaseRowBinding layout,
      @NonNull TextView tvDownloadLocations, @NonNull TextView tvProgressStatus,
      @NonNull TextView tvRevisitSubmissions) {
    this.rootView = rootView;
    this.btnAssignToEnumerator = btnAssignToEnumerator;
    this.btnCompleted = btnCompleted;
    this.cardView = cardView;
    this.layout = layout;
    this.tvDownloadLocations = tvDownloadLocations;
    this.tvProgressStatus = tvProgressStatus;
    this.tvRevisitSubmissions = tvRevisitSubmissions;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupervisorSurveysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupervisorSurveysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still takes layout params from parent. The explicit
    // addView attaches only on request and throws NullPointerException if parent is null then.
    View root = inflater.inflate(R.layout.item_supervisor_surveys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupervisorSurveysBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAssignToEnumerator;
      MaterialButton btnAssignToEnumerator = rootView.findViewById(id);
      if (btnAssignToEnumerator == null) {
        break missingId;
      }

      id = R.id.btnCompleted;
      MaterialButton btnCompleted = rootView.findViewById(id);
      if (btnCompleted == null) {
        break missingId;
      }

      // The cast sits between lookups, so a non-CardView root is detected only after both buttons
      // are found. It then throws ClassCastException rather than the missing-view message.
      CardView cardView = (CardView) rootView;

      id = R.id.layout;
      View layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }
      // Bound only after the layout lookup returned non-null. The nested binding is built before
      // the three TextViews are checked.
      LayoutBaseRowBinding binding_layout = LayoutBaseRowBinding.bind(layout);

      id = R.id.tvDownloadLocations;
      TextView tvDownloadLocations = rootView.findViewById(id);
      if (tvDownloadLocations == null) {
        break missingId;
      }

      id = R.id.tvProgressStatus;
      TextView tvProgressStatus = rootView.findViewById(id);
      if (tvProgressStatus == null) {
        break missingId;
      }

      id = R.id.tvRevisitSubmissions;
      TextView tvRevisitSubmissions = rootView.findViewById(id);
      if (tvRevisitSubmissions == null) {
        break missingId;
      }

      return new ItemSupervisorSurveysBinding((CardView) rootView, btnAssignToEnumerator,
          btnCompleted, cardView, binding_layout, tvDownloadLocations, tvProgressStatus,
          tvRevisitSubmissions);
    }
    // For example, if tvProgressStatus is absent, the earlier lookups pass and id equals
    // R.id.tvProgressStatus. tvRevisitSubmissions is never looked up, and the message names the
    // progress status view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
