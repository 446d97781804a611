/*
 * Binds the activity_drafts layout, whose root is a CoordinatorLayout, to ten typed descendants.
 * These are an app bar with a toolbar and a title, a select-all checkbox, a back image, a fragment
 * container and two buttons. The inflate overloads build the tree and hand it to bind. bind looks
 * up every view in a fixed order and only then constructs the binding. The first missing id stops
 * the lookups and is reported by its resource name, so no partially filled binding ever exists.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityDraftsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final RelativeLayout activityMain;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final CheckBox cbSelectAll;
    @NonNull
    public final FrameLayout fragContainer;
    /**
     * Typed as AppCompatImageView, so a plain ImageView under iv_draft_back fails the cast in
     * bind.
     */
    @NonNull
    public final AppCompatImageView ivDraftBack;
    @NonNull
    public final LinearLayout layoutView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Typed as MaterialButton, so the views with ids tv_cancel and tv_delete_all must both be
     * MaterialButtons for bind to succeed.
     */
    @NonNull
    public final MaterialButton tvCancel;
    @NonNull
    public final MaterialButton tvDeleteAll;
    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the eleven references as given; nothing here checks them, so passing nulls directly
     * bypasses the guarantee that bind provides.
     */
    public ActivityDraftsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RelativeLayout activityMain, @NonNull AppBarLayout appbar,
            @NonNull CheckBox cbSelectAll, @NonNull FrameLayout fragContainer,
            @NonNull AppCompatImageView ivDraftBack, @NonNull LinearLayout layoutView,
            @NonNull Toolbar toolbar, @NonNull MaterialButton tvCancel,
            @NonNull MaterialButton tvDeleteAll, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.activityMain = activityMain;
        this.appbar = appbar;
        this.cbSelectAll = cbSelectAll;
        this.fragContainer = fragContainer;
        this.ivDraftBack = ivDraftBack;
        this.layoutView = layoutView;
        this.toolbar = toolbar;
        this.tvCancel = tvCancel;
        this.tvDeleteAll = tvDeleteAll;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the CoordinatorLayout root, the same object that was inflated or passed to bind.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDraftsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDraftsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; when attachToParent is true the view is added to parent
        // next, so parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_drafts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a lookup failure throws while the view is already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityDraftsBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its resource name.
        int id;
        // The break jumps straight to the throw below the block, skipping every later lookup and
        // the constructor.
        missingId: {
            id = R.id.activity_main;
            RelativeLayout activityMain = rootView.findViewById(id);
            if (activityMain == null) {
                break missingId;
            }

            id = R.id.appbar;
            AppBarLayout appbar = rootView.findViewById(id);
            if (appbar == null) {
                break missingId;
            }

            // If the layout has no cbSelectAll, the lookups of frag_container and the views after
            // it never run, and the message names cbSelectAll.
            id = R.id.cbSelectAll;
            CheckBox cbSelectAll = rootView.findViewById(id);
            if (cbSelectAll == null) {
                break missingId;
            }

            id = R.id.frag_container;
            FrameLayout fragContainer = rootView.findViewById(id);
            if (fragContainer == null) {
                break missingId;
            }

            id = R.id.iv_draft_back;
            AppCompatImageView ivDraftBack = rootView.findViewById(id);
            if (ivDraftBack == null) {
                break missingId;
            }

            id = R.id.layoutView;
            LinearLayout layoutView = rootView.findViewById(id);
            if (layoutView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            MaterialButton tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_delete_all;
            MaterialButton tvDeleteAll = rootView.findViewById(id);
            if (tvDeleteAll == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view given to bind is not a
            // CoordinatorLayout, even when every child was found.
            return new ActivityDraftsBinding((CoordinatorLayout) rootView, activityMain, appbar,
                    cbSelectAll, fragContainer, ivDraftBack, layoutView, toolbar, tvCancel,
                    tvDeleteAll, tvTitle);
        }
        // The message carries the full resource name of the first missing id, such as one ending
        // in id/tv_title when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
