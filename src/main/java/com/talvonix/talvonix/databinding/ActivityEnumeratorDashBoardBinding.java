/*
 * Binds the activity_enumerator_dash_board layout, whose LinearLayout root is also exposed as
 * collapsingToolbar. bind performs no id lookups. It only rejects a null root and casts it, so the
 * two fields always refer to the same object.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityEnumeratorDashBoardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout collapsingToolbar;

    public ActivityEnumeratorDashBoardBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout collapsingToolbar) {
        this.rootView = rootView;
        this.collapsingToolbar = collapsingToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEnumeratorDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEnumeratorDashBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_enumerator_dash_board, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEnumeratorDashBoardBinding bind(@NonNull View rootView) {
        // This explicit check replaces the missing-id path used by layouts with child lookups;
        // @NonNull alone would not stop a null here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException when the root is not a LinearLayout; the same object
        // is then passed both as root and as collapsingToolbar.
        LinearLayout collapsingToolbar = (LinearLayout) rootView;

        return new ActivityEnumeratorDashBoardBinding((LinearLayout) rootView, collapsingToolbar);
    }
}
