/*
 * Collects the many views of layout_profile_info into one object, so callers reach them through
 * final fields instead of repeated lookups. Either inflate overload inflates that layout, attaches
 * it to a parent only on request, and passes the root to bind. bind finds twenty-one child views
 * by ID, one after another, and casts each to its expected widget class. It also casts the root to
 * LinearLayout before calling the constructor. If any ID is not found under the root, bind throws
 * a NullPointerException carrying that ID's resource name.
 */
package com.talvonix.talvonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.talvonix.talvonix.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutProfileInfoBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind expects it to be a LinearLayout.
   */
  public final LinearLayout rootView;

  public final AppCompatImageView companyIcon;

  public final RelativeLayout companyLayout;

  public final LinearLayout emailLayout;

  public final TextInputEditText etFname;

  public final TextInputEditText etLName;

  public final LinearLayout layoutCity;

  public final LinearLayout layoutCountry;

  public final LinearLayout layoutLanguages;

  public final ProgressBar pgCity;

  public final ProgressBar pgCountry;

  public final AppCompatImageView phoneIcon;

  public final LinearLayout phoneLayout;

  public final Spinner spEducation;

  public final Spinner spGender;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, and the cast in bind
   * depends on that difference.
   */
  public final Toolbar toolbar;

  public final TextView tvCity;

  public final TextView tvCompany;

  public final TextView tvCountry;

  public final TextView tvEmail;

  public final TextView tvLanguages;

  public final TextView tvPhone;

  /**
   * Stores the root and the twenty-one views unchecked, so a binding made here directly can hold
   * nulls; bind is the path that rules them out.
   */
  public LayoutProfileInfoBinding(LinearLayout rootView,
      AppCompatImageView companyIcon, RelativeLayout companyLayout,
      LinearLayout emailLayout, TextInputEditText etFname,
      TextInputEditText etLName, LinearLayout layoutCity,
      LinearLayout layoutCountry, LinearLayout layoutLanguages,
      ProgressBar pgCity, ProgressBar pgCountry,
      AppCompatImageView phoneIcon, LinearLayout phoneLayout,
      Spinner spEducation, Spinner spGender, Toolbar toolbar,
      TextView tvCity, TextView tvCompany, TextView tvCountry,
      TextView tvEmail, TextView tvLanguages, TextView tvPhone) {
    this.rootView = rootView;
    this.companyIcon = companyIcon;
    this.companyLayout = companyLayout;
    this.emailLayout = emailLayout;
    this.etFname = etFname;
    this.etLName = etLName;
    this.layoutCity = layoutCity;
    this.layoutCountry = layoutCountry;
    this.layoutLanguages = layoutLanguages;
    this.pgCity = pgCity;
    this.pgCountry = pgCountry;
    this.phoneIcon = phoneIcon;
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

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutProfileInfoBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps only its own layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static LayoutProfileInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is never attached by the inflater; when attachToParent
    // is true, addView below attaches the root, and a null parent then throws.
    View root = inflater.inflate(R.layout.layout_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the views are listed in the class. When several IDs are missing, only
   * the first is reported: if both etLName and tvPhone were absent, the message would name
   * etLName, and tvPhone would surface only after etLName is restored.
   */
  public static LayoutProfileInfoBinding bind(View rootView) {
    // When the block is left early, id holds the view that could not be found.
    int id;
    missingId: {
      id = R.id.companyIcon;
      // Every cast in this chain throws ClassCastException if a view with the right ID has the
      // wrong class, for example a plain ImageView here.
      AppCompatImageView companyIcon = (AppCompatImageView) rootView.findViewById(id);
      if (companyIcon == null) {
        break missingId;
      }

      id = R.id.companyLayout;
      RelativeLayout companyLayout = (RelativeLayout) rootView.findViewById(id);
      if (companyLayout == null) {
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

      id = R.id.layoutCity;
      LinearLayout layoutCity = (LinearLayout) rootView.findViewById(id);
      if (layoutCity == null) {
        break missingId;
      }

      id = R.id.layoutCountry;
      LinearLayout layoutCountry = (LinearLayout) rootView.findViewById(id);
      if (layoutCountry == null) {
        break missingId;
      }

      id = R.id.layoutLanguages;
      LinearLayout layoutLanguages = (LinearLayout) rootView.findViewById(id);
      if (layoutLanguages == null) {
        break missingId;
      }

      // Both progress views must be ProgressBar or a subclass of it; a view of another class under
      // these IDs fails the cast.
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

      id = R.id.phoneIcon;
      AppCompatImageView phoneIcon = (AppCompatImageView) rootView.findViewById(id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      LinearLayout phoneLayout = (LinearLayout) rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      // The two Spinner lookups follow the same rule: the view found must be a Spinner or a
      // subclass.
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
      // The cast fails if the layout's view with this ID is android.widget.Toolbar, because that
      // class is not the appcompat one imported here.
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

      // Reached only when every lookup has returned a view, which is why the constructor never
      // sees a null from this path.
      return new LayoutProfileInfoBinding((LinearLayout) rootView, companyIcon, companyLayout,
          emailLayout, etFname, etLName, layoutCity, layoutCountry, layoutLanguages, pgCity,
          pgCountry, phoneIcon, phoneLayout, spEducation, spGender, toolbar, tvCity, tvCompany,
          tvCountry, tvEmail, tvLanguages, tvPhone);
    }
    // id still holds the ID whose lookup failed, because each step assigns id before its search
    // and leaves the block right away on null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
