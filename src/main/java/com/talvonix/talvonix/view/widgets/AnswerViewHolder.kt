/*
 * Data holder for an answer row's view and optional phone-picker views.
 */
package com.talvonix.talvonix.view.widgets

import android.view.View
import com.hbb20.CountryCodePicker

data class AnswerViewHolder(var view : View, var phonePicker : CountryCodePicker? = null , var phoneCode : View? = null)
