/*
 * Extension functions on FragmentSignup that fill and check the sign-up form. valid checks fields
 * in a fixed order, and on a failure it calls requestFocus, which focuses the view and scrolls
 * binding's scrollView to the offset found by getDeepChildOffset. setLanguage opens a language
 * dialog built by showSearchSpinner, which keeps it in languageSpinnerDialog for reuse on later
 * clicks. That dialog's listener writes the selection into languageList and etLanguage.
 */
package com.talvonix.talvonix.view.activities.signup

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ArrayAdapter
import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.AppPreferences
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.DialogType
import com.talvonix.talvonix.utils.arr_education
import com.talvonix.talvonix.utils.getLanguages
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.view.fragments.FragmentSignup
import com.talvonix.talvonix.view.model.SpinnerItem
import com.talvonix.talvonix.view.widgets.SpinnerDialog

// Sums the child's offsets up the view tree until mainParent is reached.
fun FragmentSignup.getDeepChildOffset(
    mainParent: ViewGroup,
    parent: ViewParent,
    child: View, accumulatedOffset: Point
) {
    // The cast assumes every parent up to mainParent is a ViewGroup; if mainParent is not an
    // ancestor, the walk climbs past it and the cast throws.
    val parentGroup = parent as ViewGroup
    accumulatedOffset.x += child.left
    accumulatedOffset.y += child.top
    // The check comes after adding the child's offsets, so mainParent's own position is never
    // added; e.g. a view at top 40 in a layout at top 300 in the scroll view gives y = 340.
    if (parentGroup == mainParent) {
        return
    }
    getDeepChildOffset(mainParent, parentGroup.parent, parentGroup, accumulatedOffset)
}

fun FragmentSignup.requestFocus(view: View) {
    view.requestFocus()
    scrollToView(view)
}

fun FragmentSignup.scrollToView(view : View){
    val childOffset = Point()
    getDeepChildOffset(binding?.scrollView!!, view.getParent(), view, childOffset)
    // Only y is used and x stays 0, so the form scrolls vertically until the view's top edge
    // reaches the top of the scroll view.
    binding?.scrollView!!.smoothScrollTo(0, childOffset.y)
}


fun FragmentSignup.setEducation() {
    val arrayList: ArrayList<String> = arr_education.toCollection(ArrayList<String>())
    val adapter: ArrayAdapter<String> = ArrayAdapter<String>(
        activity!!,
        R.layout.auto_complete_layout, arrayList
    )
    binding!!.autoComEducation.setDropDownBackgroundResource(R.color.white)
    binding!!.autoComEducation.setAdapter(adapter)
}

fun FragmentSignup.setLanguage() {
    binding?.etLanguage!!.setOnClickListener { v: View? ->
        var languageList: java.util.ArrayList<String>
        // Saved languages are one '#'-joined string, e.g. "English#Hindi" gives [English, Hindi];
        // the length check keeps an empty value from becoming a list with one blank entry.
        val languages = AppPreferences.getString("LANGUAGES", "")
        languageList = java.util.ArrayList()
        if (languages!!.length > 0) {
            languageList = java.util.ArrayList<String>(
                listOf(
                    *languages.split("#").toTypedArray()
                )
            )
        }
        // The first click builds the dialog, and showSearchSpinner stores it in
        // languageSpinnerDialog, which the assertion below relies on. Later clicks reopen it and
        // take its checked items instead of the saved string.
        if (languageSpinnerDialog == null) showSearchSpinner(
            getLanguages(),
            getString(R.string.select_language),
            DialogType.LANGUAGE, "", 2
        )
        else {
            languageSpinnerDialog!!.showSpinerDialog("", 2)
            languageList = java.util.ArrayList<String>(languageSpinnerDialog!!.checkedItems.toList())
        }
        languageSpinnerDialog!!.setSelectedItems(languageList)
    }
}


fun FragmentSignup.showSearchSpinner(itemsList : ArrayList<SpinnerItem>, title: String, type: DialogType, default: String, choiceMode: Int) {
    val spinnerDialog = SpinnerDialog(activity!!, itemsList, title)
    // The listener ignores item and position and reads languageSpinnerDialog when it fires, so it
    // reflects the language dialog whatever type was passed.
    spinnerDialog.bindOnSpinerListener { item, position ->
        val temap = languageSpinnerDialog

        languageList = temap?.checkedItems ?: arrayListOf()

        // Two or more checked items show a summary string, exactly one shows that item, and none
        // clears the field, which valid then rejects.
        when {
            temap != null && temap.checkedItems.size > 1 -> {
                binding?.etLanguage!!.setText(getString(R.string.multiple_image_selected))
            }
            temap != null && temap.checkedItems.size == 1 -> {
                binding?.etLanguage!!.setText(temap.checkedItems.get(0))
            }
            else -> binding?.etLanguage!!.setText("")
        }

    }

    spinnerDialog.showSpinerDialog(default, choiceMode)
    // Only a LANGUAGE dialog is kept; dialogs of other types are shown but not retained.
    when(type){
        DialogType.LANGUAGE -> languageSpinnerDialog = spinnerDialog
        else ->{}
    }
}


fun FragmentSignup.valid(): Boolean {
    // Checks return at the first failure, so each call reports one problem. Field errors go on the
    // input layouts, while gender, country code, education and language problems show a message.
    with(binding) {
        if (binding?.etFirstName!!.text.toString().trim().isEmpty()) {
            binding?.inputFirstName!!.error = getString(R.string.enter_first_name)
            requestFocus(binding?.etFirstName!!)
            return false
        } else if (binding?.etLastName!!.text.toString().trim().isEmpty()) {
            requestFocus(binding?.etLastName!!)
            binding?.inputLastName!!.error = getString(R.string.enter_last_name)
            return false
        } else if (binding?.radioGroup!!.checkedRadioButtonId == -1) {
            showMessage(getString(R.string.select_gender))
            return false
        } else if (binding?.etEmail!!.text.toString().trim()
                .isNotEmpty() && !AppUtil.isValidEmail(binding!!.etEmail.text.toString().trim())
        ) {
            // Reached only when an email was typed and has the wrong format; an empty email
            // passes.
            binding?.inputEmail!!.error = getString(R.string.incorrect_email_error)
            requestFocus(binding?.etEmail!!)
            return false
        } else if (binding?.ccp!!.selectedCountryCodeWithPlus.isNullOrEmpty()) {
            showMessage(getString(R.string.enter_county_code))
            requestFocus(binding?.etPhone!!)
            return false
        } else if (binding?.etPhone!!.text.toString().trim().isEmpty()) {
            binding?.inputPhone!!.error = getString(R.string.enter_phone_number)
            requestFocus(binding?.etPhone!!)
            return false
        } else if (binding?.etPassword!!.text.toString().trim().isEmpty()) {
            binding?.inputPass!!.error = getString(R.string.enter_password_error)
            requestFocus(binding?.etPassword!!)
            return false
        } else if (binding?.etConfirmPassword!!.text.toString().trim().isEmpty()) {
            binding?.inputConfirmPass!!.error = getString(R.string.confirm_pass_error)
            requestFocus(binding?.etConfirmPassword!!)
            return false
        } else if (binding?.etPassword!!.text.toString().trim() != binding?.etConfirmPassword!!.text.toString().trim()) {
            binding?.inputPass!!.error = getString(R.string.pass_error)
            requestFocus(binding?.etPassword!!)
            return false
        } else if (binding?.autoComEducation!!.text.toString().trim().isEmpty()) {
            showMessage(getString(R.string.select_education))
            return false
        } else if (binding?.etLanguage!!.text.toString().trim().isEmpty()) {
            showMessage(getString(R.string.select_language))
            return false
        }else if (binding?.cbCompany!!.isChecked && binding?.etCompanyCode!!.text.toString().trim().isEmpty()) {
            binding?.inputCode!!.error = getString(R.string.enter_country_code)
            requestFocus(binding?.etCompanyCode!!)
            return false
        }
        return true
    }
}
