/*
 * Binds the activity_supervisor_dashboard layout, a LinearLayout root with a rating bar and three
 * text views, plus rlRating, which is not looked up but is set to the root itself. inflate builds
 * the tree without attaching it, adds it to the parent if asked, and hands it to bind, which finds
 * each ID and then builds the holder.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySupervisorDashboardBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final AppCompatRatingBar ratingBar;

    /**
     * When the holder is built by bind, this is always the same object as rootView.
     */
    public final LinearLayout rlRating;

    public final TextView tvAverageRating;

    public final TextView tvRatingText;

    public final TextView tvReadAllReviews;

    public ActivitySupervisorDashboardBinding(LinearLayout rootView,
            AppCompatRatingBar ratingBar, LinearLayout rlRating, TextView tvAverageRating,
            TextView tvRatingText, TextView tvReadAllReviews) {
        this.rootView = rootView;
        this.ratingBar = ratingBar;
        this.rlRating = rlRating;
        this.tvAverageRating = tvAverageRating;
        this.tvRatingText = tvRatingText;
        this.tvReadAllReviews = tvReadAllReviews;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySupervisorDashboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySupervisorDashboardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_supervisor_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * ratingBar is checked first, then the root is cast, then the three text views are found. id
     * names whichever lookup failed, for example R.id.tvRatingText if only that view is absent.
     */
    public static ActivitySupervisorDashboardBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ratingBar;
            AppCompatRatingBar ratingBar = rootView.findViewById(id);
            if (ratingBar == null) {
                break missingId;
            }

            // The root layout itself serves as the rating container
            LinearLayout rlRating = (LinearLayout) rootView;

            // The cast above runs before these lookups, so a root that is not a LinearLayout
            // throws ClassCastException even if a text view is also missing.
            id = R.id.tvAverageRating;
            TextView tvAverageRating = rootView.findViewById(id);
            if (tvAverageRating == null) {
                break missingId;
            }

            id = R.id.tvRatingText;
            TextView tvRatingText = rootView.findViewById(id);
            if (tvRatingText == null) {
                break missingId;
            }

            id = R.id.tvReadAllReviews;
            TextView tvReadAllReviews = rootView.findViewById(id);
            if (tvReadAllReviews == null) {
                break missingId;
            }

            // This second cast of the same root cannot fail once the earlier cast has succeeded.
            return new ActivitySupervisorDashboardBinding((LinearLayout) rootView, ratingBar,
                    rlRating, tvAverageRating, tvRatingText, tvReadAllReviews);
        }
        // Reached only through break, with id holding the ID of the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
