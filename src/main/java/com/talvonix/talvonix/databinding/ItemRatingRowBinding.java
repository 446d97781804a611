/*
 * Binds item_rating_row, a review card with a rater image and name, a LinearLayout and RatingBar
 * for the score, and TextViews for the review text, date and rating. inflate builds the tree and
 * passes it to bind. bind casts the root, checks seven children in a fixed order and throws naming
 * the first missing one. The root CardView fills both rootView and cvNearbyPoiContainer.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ItemRatingRowBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cvNearbyPoiContainer;

  @NonNull
  public final AppCompatImageView ivRater;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView tvRater;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvReviewDate;

  @NonNull
  public final TextView tvReviewRating;

  public ItemRatingRowBinding(@NonNull CardView rootView,
      @NonNull CardView cvNearbyPoiContainer, @NonNull AppCompatImageView ivRater,
      @NonNull LinearLayout llRating, @NonNull AppCompatRatingBar ratingBar,
      @NonNull TextView tvRater, @NonNull TextView tvReview, @NonNull TextView tvReviewDate,
      @NonNull TextView tvReviewRating) {
    this.rootView = rootView;
    this.cvNearbyPoiContainer = cvNearbyPoiContainer;
    this.ivRater = ivRater;
    this.llRating = llRating;
    this.ratingBar = ratingBar;
    this.tvRater = tvRater;
    this.tvReview = tvReview;
    this.tvReviewDate = tvReviewDate;
    this.tvReviewRating = tvReviewRating;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater reads layout params from parent without attaching. The
    // addView below attaches when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_rating_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingRowBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Each assignment comes before its findViewById, so a
    // break leaves it pointing at the view that failed.
    int id;
    missingId: {
      // Cast before id is assigned, so a non-CardView root throws ClassCastException instead of
      // the missing-view message.
      CardView cvNearbyPoiContainer = (CardView) rootView;

      id = R.id.ivRater;
      AppCompatImageView ivRater = rootView.findViewById(id);
      if (ivRater == null) {
        break missingId;
      }

      id = R.id.llRating;
      LinearLayout llRating = rootView.findViewById(id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvRater;
      TextView tvRater = rootView.findViewById(id);
      if (tvRater == null) {
        break missingId;
      }

      id = R.id.tvReview;
      TextView tvReview = rootView.findViewById(id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tvReviewDate;
      TextView tvReviewDate = rootView.findViewById(id);
      if (tvReviewDate == null) {
        break missingId;
      }

      id = R.id.tvReviewRating;
      TextView tvReviewRating = rootView.findViewById(id);
      if (tvReviewRating == null) {
        break missingId;
      }

      // Reached only if all seven lookups returned non-null. The same root reference is passed for
      // both CardView parameters.
      return new ItemRatingRowBinding((CardView) rootView, cvNearbyPoiContainer, ivRater, llRating,
          ratingBar, tvRater, tvReview, tvReviewDate, tvReviewRating);
    }
    // Builds a message like "com.talvonix.talvonix:id/tvReview" from the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tvReviewDate is absent, the five lookups before it pass, the text becomes
    // the fixed prefix followed by that ID's full name, and tvReviewRating is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
