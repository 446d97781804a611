/*
 * Joins a provider code and a contact number into one phone value.
 */
package com.talvonix.talvonix.view.widgets

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText

class PhoneNumberWatcher(
    private val etProviderCode: TextInputEditText,
    private val etContactNo: TextInputEditText
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        // Only when both fields are empty is "" sent; one filled field still builds a number.
        if (etProviderCode.text.toString()
                .isEmpty() && etContactNo.text.toString().isEmpty()
        )
            ViewFactory.callClickAction(
                etContactNo, "", true,
                null
            )
        else {
            // Provider "21" and contact "1234567" give "0321-1234567"; an empty provider gives
            // "03-1234567".
            val contact = "03" + etProviderCode.text + "-" + etContactNo.text
            ViewFactory.callClickAction(
                etContactNo,
                contact, true,
                null
            )
        }
    }
}
