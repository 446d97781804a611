/*
 * Binds the activity_create_poi layout, whose root is a CoordinatorLayout, to four typed child
 * views. The inflate overloads build the tree and pass it to bind. bind looks up activity_main,
 * appbar, frag_container and toolbar in that order and throws at the first one that is absent,
 * naming it. Only when all four are found is the binding built with its final references.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityCreatePoiBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final RelativeLayout activityMain;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final FrameLayout fragContainer;
    @NonNull
    public final Toolbar toolbar;

    public ActivityCreatePoiBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RelativeLayout activityMain, @NonNull AppBarLayout appbar,
            @NonNull FrameLayout fragContainer, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.activityMain = activityMain;
        this.appbar = appbar;
        this.fragContainer = fragContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreatePoiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; the view is added before bind runs, so
     * a bind failure leaves it attached.
     */
    @NonNull
    public static ActivityCreatePoiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_create_poi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreatePoiBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its resource name.
        int id;
        missingId: {
            id = R.id.activity_main;
            // Here activity_main is found by id beneath the CoordinatorLayout root rather than
            // being the root itself.
            RelativeLayout activityMain = rootView.findViewById(id);
            if (activityMain == null) {
                break missingId;
            }

            id = R.id.appbar;
            AppBarLayout appbar = rootView.findViewById(id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.frag_container;
            FrameLayout fragContainer = rootView.findViewById(id);
            if (fragContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // This is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar under
            // this id fails the inserted cast.
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind is given a view that is not a
            // CoordinatorLayout.
            return new ActivityCreatePoiBinding((CoordinatorLayout) rootView, activityMain, appbar,
                    fragContainer, toolbar);
        }
        // getResourceName turns the failing numeric id into its full package:type/name string for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
