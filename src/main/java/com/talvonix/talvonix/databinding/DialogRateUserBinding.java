/*
 * Binds the dialog_rate_user layout: inflate creates the view tree and passes its root to bind.
 * bind looks up the submit button, review field, rating container, rating bar and rating label by
 * ID and stores them in final fields. A missing view aborts binding with an exception that names
 * it, so a returned holder has all five references non-null.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogRateUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSubmitRating;

  @NonNull
  public final EditText etReview;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView tvRating;

  public DialogRateUserBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmitRating,
      @NonNull EditText etReview, @NonNull LinearLayout llRating,
      @NonNull AppCompatRatingBar ratingBar, @NonNull TextView tvRating) {
    this.rootView = rootView;
    this.btnSubmitRating = btnSubmitRating;
    this.etReview = etReview;
    this.llRating = llRating;
    this.ratingBar = ratingBar;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached view tree; there is no parent, so attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.dialog_rate_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSubmitRating;
      Button btnSubmitRating = (Button) rootView.findViewById(id);
      if (btnSubmitRating == null) {
        break missingId;
      }

      id = R.id.et_review;
      EditText etReview = (EditText) rootView.findViewById(id);
      if (etReview == null) {
        break missingId;
      }

      id = R.id.llRating;
      LinearLayout llRating = (LinearLayout) rootView.findViewById(id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // The element at this ID must be an AppCompatRatingBar or a subclass of it, or the cast
      // throws.
      AppCompatRatingBar ratingBar = (AppCompatRatingBar) rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = (TextView) rootView.findViewById(id);
      if (tvRating == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, matching the return type of getRoot.
      return new DialogRateUserBinding((LinearLayout) rootView, btnSubmitRating, etReview, llRating,
          ratingBar, tvRating);
    }
    // Example: if btnSubmitRating and et_review are present but llRating is absent, the third
    // check breaks with id equal to R.id.llRating, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
