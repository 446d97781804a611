/*
 * Gives typed access to the views of the layout_signup form, so callers can reach its text fields,
 * buttons, country code picker, radio buttons and fragment container without calling findViewById
 * themselves. There are two ways to get a binding: inflate builds the tree from
 * R.layout.layout_signup and passes its root to bind, or bind is called on a tree that already
 * exists. bind looks up all 29 child views by ID and throws at the first one that is missing, so a
 * binding either has every field set or is never created. After that the binding holds no other
 * state; its final fields point at the live views in the tree.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.hbb20.CountryCodePicker;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

/**
 * Implementing ViewBinding lets generic code accept any binding and reach its root view through
 * getRoot.
 */
public final class LayoutSignupBinding implements ViewBinding {
  /**
   * This is the same object that bind received, typed as RelativeLayout because bind casts it to
   * that class.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoComEducation;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final MaterialTextView btnSignIn;

  /**
   * The field name is the camelCase form of the ID cb_company, so a search of the layouts for
   * "cbCompany" will not find this view.
   */
  @NonNull
  public final MaterialCheckBox cbCompany;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextInputEditText etCompanyCode;

  @NonNull
  public final TextInputEditText etConfirmPassword;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLanguage;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputLayout imputEducation;

  @NonNull
  public final TextInputLayout inputCode;

  @NonNull
  public final TextInputLayout inputConfirmPass;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final TextInputLayout inputFirstName;

  @NonNull
  public final TextInputLayout inputLanguage;

  @NonNull
  public final TextInputLayout inputLastName;

  @NonNull
  public final TextInputLayout inputPass;

  @NonNull
  public final TextInputLayout inputPhone;

  @NonNull
  public final LinearLayout layoutPickNo;

  @NonNull
  public final LinearLayout layoutSignUp;

  /**
   * Only the container view is held here; a fragment placed inside it is not reachable through
   * this binding and has to be obtained from a FragmentManager.
   */
  @NonNull
  public final FragmentContainerView profileFragment;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Looked up under R.id.rb_female, and rbMale under R.id.rb_male, so the XML IDs use underscores
   * where the field names do not.
   */
  @NonNull
  public final MaterialRadioButton rbFemale;

  @NonNull
  public final MaterialRadioButton rbMale;

  @NonNull
  public final ScrollView scrollView;

  public LayoutSignupBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autoComEducation, @NonNull MaterialButton btnRegister,
      @NonNull MaterialTextView btnSignIn, @NonNull MaterialCheckBox cbCompany,
      @NonNull CountryCodePicker ccp, @NonNull TextInputEditText etCompanyCode,
      @NonNull TextInputEditText etConfirmPassword, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etFirstName, @NonNull TextInputEditText etLanguage,
      @NonNull TextInputEditText etLastName, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etPhone, @NonNull TextInputLayout imputEducation,
      @NonNull TextInputLayout inputCode, @NonNull TextInputLayout inputConfirmPass,
      @NonNull TextInputLayout inputEmail, @NonNull TextInputLayout inputFirstName,
      @NonNull TextInputLayout inputLanguage, @NonNull TextInputLayout inputLastName,
      @NonNull TextInputLayout inputPass, @NonNull TextInputLayout inputPhone,
      @NonNull LinearLayout layoutPickNo, @NonNull LinearLayout layoutSignUp,
      @NonNull FragmentContainerView profileFragment, @NonNull RadioGroup radioGroup,
      @NonNull MaterialRadioButton rbFemale, @NonNull MaterialRadioButton rbMale,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.autoComEducation = autoComEducation;
    this.btnRegister = btnRegister;
    this.btnSignIn = btnSignIn;
    this.cbCompany = cbCompany;
    this.ccp = ccp;
    this.etCompanyCode = etCompanyCode;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLanguage = etLanguage;
    this.etLastName = etLastName;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.imputEducation = imputEducation;
    this.inputCode = inputCode;
    this.inputConfirmPass = inputConfirmPass;
    this.inputEmail = inputEmail;
    this.inputFirstName = inputFirstName;
    this.inputLanguage = inputLanguage;
    this.inputLastName = inputLastName;
    this.inputPass = inputPass;
    this.inputPhone = inputPhone;
    this.layoutPickNo = layoutPickNo;
    this.layoutSignUp = layoutSignUp;
    this.profileFragment = profileFragment;
    this.radioGroup = radioGroup;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.scrollView = scrollView;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent, so its layout_*
   * attributes are dropped until it is added somewhere with params of its own.
   */
  @NonNull
  public static LayoutSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that its layout params are applied;
    // attaching is then done by the explicit addView below. If attachToParent is true, parent must
    // not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation passes through the same checks as a direct bind, so a layout that is missing any
    // required ID fails here.
    return bind(root);
  }

  @NonNull
  public static LayoutSignupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    // Leaving the block without the final return always falls through to the throw after it; only
    // a full set of 29 lookups escapes.
    missingId: {
      // findViewById searches rootView itself and every descendant, so these views can sit at any
      // depth, and if two views share an ID, the first one found in the traversal is used.
      id = R.id.autoComEducation;
      AutoCompleteTextView autoComEducation = rootView.findViewById(id);
      if (autoComEducation == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      MaterialButton btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      MaterialTextView btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.cb_company;
      MaterialCheckBox cbCompany = rootView.findViewById(id);
      if (cbCompany == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = rootView.findViewById(id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.etCompanyCode;
      TextInputEditText etCompanyCode = rootView.findViewById(id);
      if (etCompanyCode == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      TextInputEditText etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      TextInputEditText etFirstName = rootView.findViewById(id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLanguage;
      TextInputEditText etLanguage = rootView.findViewById(id);
      if (etLanguage == null) {
        break missingId;
      }

      id = R.id.etLastName;
      TextInputEditText etLastName = rootView.findViewById(id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.imputEducation;
      TextInputLayout imputEducation = rootView.findViewById(id);
      if (imputEducation == null) {
        break missingId;
      }

      id = R.id.inputCode;
      TextInputLayout inputCode = rootView.findViewById(id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.inputConfirmPass;
      TextInputLayout inputConfirmPass = rootView.findViewById(id);
      if (inputConfirmPass == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      TextInputLayout inputEmail = rootView.findViewById(id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputFirstName;
      TextInputLayout inputFirstName = rootView.findViewById(id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.inputLanguage;
      TextInputLayout inputLanguage = rootView.findViewById(id);
      if (inputLanguage == null) {
        break missingId;
      }

      id = R.id.inputLastName;
      TextInputLayout inputLastName = rootView.findViewById(id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.inputPass;
      TextInputLayout inputPass = rootView.findViewById(id);
      if (inputPass == null) {
        break missingId;
      }

      id = R.id.inputPhone;
      TextInputLayout inputPhone = rootView.findViewById(id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.layoutPickNo;
      LinearLayout layoutPickNo = rootView.findViewById(id);
      if (layoutPickNo == null) {
        break missingId;
      }

      id = R.id.layoutSignUp;
      LinearLayout layoutSignUp = rootView.findViewById(id);
      if (layoutSignUp == null) {
        break missingId;
      }

      id = R.id.profileFragment;
      FragmentContainerView profileFragment = rootView.findViewById(id);
      if (profileFragment == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_female;
      MaterialRadioButton rbFemale = rootView.findViewById(id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      MaterialRadioButton rbMale = rootView.findViewById(id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a RelativeLayout, even when
      // every ID is present.
      return new LayoutSignupBinding((RelativeLayout) rootView, autoComEducation, btnRegister,
          btnSignIn, cbCompany, ccp, etCompanyCode, etConfirmPassword, etEmail, etFirstName,
          etLanguage, etLastName, etPassword, etPhone, imputEducation, inputCode, inputConfirmPass,
          inputEmail, inputFirstName, inputLanguage, inputLastName, inputPass, inputPhone,
          layoutPickNo, layoutSignUp, profileFragment, radioGroup, rbFemale, rbMale, scrollView);
    }
    // Example: if etEmail is the first view not found, id still holds R.id.etEmail and the message
    // ends with its full name in package:id/etEmail form. Views checked later are not reported,
    // even if they are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // Because NullPointerException is unchecked, callers are not forced to handle this case, and a
    // layout mismatch surfaces as a runtime crash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
