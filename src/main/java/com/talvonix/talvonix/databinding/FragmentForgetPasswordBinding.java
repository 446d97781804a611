/*
 * Gives typed access to the fragment_forget_password layout: a LinearLayout root with a country
 * code picker, a phone input field inside its TextInputLayout, a change-password button and two
 * Material text views. The inflate methods inflate the layout and pass the root to bind. bind
 * finds each of the seven required ids in turn, throws a NullPointerException naming the first
 * that is absent, and otherwise stores every view in a final field.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.hbb20.CountryCodePicker;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentForgetPasswordBinding implements ViewBinding {
    @NonNull
    public final MaterialButton btnChangePassword;
    /**
     * A CountryCodePicker from the com.hbb20 library; the cast in bind needs that class in the
     * layout under id ccp.
     */
    @NonNull
    public final CountryCodePicker ccp;
    /**
     * The editable phone field, bound separately from inputPhone, the TextInputLayout wrapper that
     * carries hint and error display.
     */
    @NonNull
    public final TextInputEditText etPhone;
    @NonNull
    public final TextInputLayout inputPhone;
    @NonNull
    public final LinearLayout layoutPickNo;
    /**
     * The inflated root, kept by casting the view given to bind; it is a LinearLayout here, unlike
     * the RelativeLayout roots of the other fragment bindings.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialTextView tvLogin;
    @NonNull
    public final MaterialTextView tvTitle;

    /**
     * Stores the views only; it performs no lookup or null check, so only bind enforces that the
     * layout has every view.
     */
    public FragmentForgetPasswordBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnChangePassword, @NonNull CountryCodePicker ccp, @NonNull TextInputEditText etPhone, @NonNull TextInputLayout inputPhone, @NonNull LinearLayout layoutPickNo, @NonNull MaterialTextView tvLogin, @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.btnChangePassword = btnChangePassword;
        this.ccp = ccp;
        this.etPhone = etPhone;
        this.inputPhone = inputPhone;
        this.layoutPickNo = layoutPickNo;
        this.tvLogin = tvLogin;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the LinearLayout root typed as such, narrowing ViewBinding's View return type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is given, so the root is inflated without parent-derived layout params and left
     * unattached.
     */
    @NonNull
    public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A non-null viewGroup is required whenever attachToParent is true, because addView is called
     * on it.
     */
    @NonNull
    public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root itself, which is what bind must
        // receive; attaching is done just below when asked.
        View view = layoutInflater.inflate(R.layout.fragment_forget_password, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentForgetPasswordBinding bind(@NonNull View view) {
        // i follows the lookups so the message at the end names the id that was last searched for
        // and not found.
        int i = R.id.btnChangePassword;
        MaterialButton btnChangePassword = (MaterialButton) view.findViewById(R.id.btnChangePassword);
        if (btnChangePassword != null) {
            i = R.id.ccp;
            CountryCodePicker ccp = (CountryCodePicker) view.findViewById(R.id.ccp);
            if (ccp != null) {
                i = R.id.etPhone;
                TextInputEditText etPhone = (TextInputEditText) view.findViewById(R.id.etPhone);
                if (etPhone != null) {
                    i = R.id.inputPhone;
                    // Material's TextInputLayout; it and the TextInputEditText above are looked up
                    // under separate ids.
                    TextInputLayout inputPhone = (TextInputLayout) view.findViewById(R.id.inputPhone);
                    if (inputPhone != null) {
                        i = R.id.layoutPickNo;
                        LinearLayout layoutPickNo = (LinearLayout) view.findViewById(R.id.layoutPickNo);
                        if (layoutPickNo != null) {
                            i = R.id.tvLogin;
                            MaterialTextView tvLogin = (MaterialTextView) view.findViewById(R.id.tvLogin);
                            if (tvLogin != null) {
                                i = R.id.tvTitle;
                                MaterialTextView tvTitle = (MaterialTextView) view.findViewById(R.id.tvTitle);
                                if (tvTitle != null) {
                                    // If the layout's root is not a LinearLayout, this cast throws
                                    // ClassCastException even though every id was found.
                                    return new FragmentForgetPasswordBinding((LinearLayout) view, btnChangePassword, ccp, etPhone, inputPhone, layoutPickNo, tvLogin, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown with the full resource name; for instance, a layout lacking tvLogin produces a
        // message ending in id/tvLogin.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
