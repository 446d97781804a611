/*
 * Binds the activity_custom_crash layout, a ConstraintLayout holding two buttons, an image and two
 * text views. The inflate overloads create the tree and delegate to bind. bind finds each child by
 * id in the order btnClose, btnRestart, ivError, tvMessage, tvTitle, and throws at the first one
 * missing, naming it. The binding itself attaches no listeners and sets no text; it only exposes
 * the views.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityCustomCrashBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btnClose;
    @NonNull
    public final MaterialButton btnRestart;
    @NonNull
    public final ImageView ivError;
    @NonNull
    public final MaterialTextView tvMessage;
    @NonNull
    public final MaterialTextView tvTitle;

    public ActivityCustomCrashBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnClose, @NonNull MaterialButton btnRestart,
            @NonNull ImageView ivError, @NonNull MaterialTextView tvMessage,
            @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnRestart = btnRestart;
        this.ivError = ivError;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomCrashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly; attaching goes through addView afterwards, which requires
     * a non-null parent when attachToParent is true.
     */
    @NonNull
    public static ActivityCustomCrashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_custom_crash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomCrashBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its resource name.
        int id;
        missingId: {
            id = R.id.btnClose;
            MaterialButton btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnRestart;
            MaterialButton btnRestart = rootView.findViewById(id);
            if (btnRestart == null) {
                break missingId;
            }

            id = R.id.ivError;
            ImageView ivError = rootView.findViewById(id);
            if (ivError == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            // The views under tvMessage and tvTitle must be MaterialTextView; a plain TextView
            // there makes the inserted cast throw ClassCastException instead of reaching the null
            // check.
            MaterialTextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the root cast requires the bound view
            // to be a ConstraintLayout.
            return new ActivityCustomCrashBinding((ConstraintLayout) rootView, btnClose, btnRestart,
                    ivError, tvMessage, tvTitle);
        }
        // If the id is unknown to the resources, getResourceName throws
        // Resources.NotFoundException, and the message below is never built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
