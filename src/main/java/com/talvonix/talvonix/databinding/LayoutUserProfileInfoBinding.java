/*
 * Holds typed references to the views of the user profile info layout: the two name fields, the
 * gender and education spinners, the city and country rows with their progress bars, the toolbar
 * and the save button. Callers get an instance from either inflate method, which inflates the
 * layout and passes the root to bind, or they call bind directly on a tree that is already
 * inflated. bind resolves every view once, up front, and fails at once if any is absent, so a
 * constructed binding has all twenty fields non-null.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and is set once by the constructor, so a binding stays tied to the one view
 * tree it was built from; a new tree needs a new inflate or bind.
 */
public final class LayoutUserProfileInfoBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout and the value getRoot returns; bind casts the passed view
   * to this type, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final AppCompatImageView city;

  @NonNull
  public final LinearLayout companyLayout;

  @NonNull
  public final AppCompatImageView country;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextInputEditText etFname;

  @NonNull
  public final TextInputEditText etLName;

  @NonNull
  public final ProgressBar pgCity;

  @NonNull
  public final ProgressBar pgCountry;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final Spinner spEducation;

  @NonNull
  public final Spinner spGender;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLanguages;

  @NonNull
  public final TextView tvPhone;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each one was
   * found, so code that calls this constructor directly must supply non-null views itself.
   */
  public LayoutUserProfileInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull AppCompatImageView city,
      @NonNull LinearLayout companyLayout, @NonNull AppCompatImageView country,
      @NonNull LinearLayout emailLayout, @NonNull TextInputEditText etFname,
      @NonNull TextInputEditText etLName, @NonNull ProgressBar pgCity,
      @NonNull ProgressBar pgCountry, @NonNull LinearLayout phoneLayout,
      @NonNull Spinner spEducation, @NonNull Spinner spGender, @NonNull Toolbar toolbar,
      @NonNull TextView tvCity, @NonNull TextView tvCompany, @NonNull TextView tvCountry,
      @NonNull TextView tvEmail, @NonNull TextView tvLanguages, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.city = city;
    this.companyLayout = companyLayout;
    this.country = country;
    this.emailLayout = emailLayout;
    this.etFname = etFname;
    this.etLName = etLName;
    this.pgCity = pgCity;
    this.pgCountry = pgCountry;
    this.phoneLayout = phoneLayout;
    this.spEducation = spEducation;
    this.spGender = spGender;
    this.toolbar = toolbar;
    this.tvCity = tvCity;
    this.tvCompany = tvCompany;
    this.tvCountry = tvCountry;
    this.tvEmail = tvEmail;
    this.tvLanguages = tvLanguages;
    this.tvPhone = tvPhone;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root, equal to inflate(inflater, null, false): the root gets no parent
   * layout params and is not added to any view group.
   */
  @NonNull
  public static LayoutUserProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root's layout params are resolved against it;
    // attaching is left to the next step, so inflate's return value stays the root and not the
    // parent. With attachToParent true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_user_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown after the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutUserProfileInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labeled block can report which
    // view failed.
    int id;
    // A null lookup breaks out of this block, and reaching its end returns the binding, so the
    // lines after the block run only on failure. Lookups follow field order: if btn_save and
    // tvPhone are both missing, only btn_save is reported.
    missingId: {
      id = R.id.btn_save;
      // findViewById searches the root and its descendants; a view with this ID but a different
      // class fails the cast with ClassCastException before the null check is reached.
      MaterialButton btnSave = (MaterialButton) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.city;
      AppCompatImageView city = (AppCompatImageView) rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.companyLayout;
      LinearLayout companyLayout = (LinearLayout) rootView.findViewById(id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.country;
      AppCompatImageView country = (AppCompatImageView) rootView.findViewById(id);
      if (country == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      LinearLayout emailLayout = (LinearLayout) rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.etFname;
      TextInputEditText etFname = (TextInputEditText) rootView.findViewById(id);
      if (etFname == null) {
        break missingId;
      }

      id = R.id.etLName;
      TextInputEditText etLName = (TextInputEditText) rootView.findViewById(id);
      if (etLName == null) {
        break missingId;
      }

      id = R.id.pgCity;
      ProgressBar pgCity = (ProgressBar) rootView.findViewById(id);
      if (pgCity == null) {
        break missingId;
      }

      id = R.id.pgCountry;
      ProgressBar pgCountry = (ProgressBar) rootView.findViewById(id);
      if (pgCountry == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      LinearLayout phoneLayout = (LinearLayout) rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.spEducation;
      Spinner spEducation = (Spinner) rootView.findViewById(id);
      if (spEducation == null) {
        break missingId;
      }

      id = R.id.spGender;
      Spinner spGender = (Spinner) rootView.findViewById(id);
      if (spGender == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = (TextView) rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = (TextView) rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = (TextView) rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = (TextView) rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvLanguages;
      TextView tvLanguages = (TextView) rootView.findViewById(id);
      if (tvLanguages == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root is cast, not searched for, so the tree passed in must have a LinearLayout at its
      // top.
      return new LayoutUserProfileInfoBinding((LinearLayout) rootView, btnSave, city,
          companyLayout, country, emailLayout, etFname, etLName, pgCity, pgCountry, phoneLayout,
          spEducation, spGender, toolbar, tvCity, tvCompany, tvCountry, tvEmail, tvLanguages,
          tvPhone);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message shows
    // a readable name and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise of bind and of both inflate methods: a caller never
    // receives a null binding or a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
