/*
 * Shared helpers for building survey answer views. They cover locating a ranking reset label,
 * filling and persisting a network-operator dropdown through ConductSurveyViewModel, and disabling
 * or tinting inputs, buttons and text by answer state. They also re-enable a question's add button
 * by searching the answer layout's children. Several helpers cast the Activity to
 * ConductSurveyActivity or a view's parent to RelativeLayout, so they only work inside that
 * screen's layouts.
 */
package com.talvonix.talvonix.view.widgets

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.text.InputType
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.utils.isRanking
import com.talvonix.talvonix.view.activities.survey_conductor.ConductSurveyActivity
import com.talvonix.talvonix.viewmodel.survey_conductor.ConductSurveyViewModel
import android.widget.ArrayAdapter

/**
 * For ranking questions, returns the answer layout's first child when it is a TextView; an empty
 * layout, another child type or a non-ranking question gives null.
 */
fun getResetbtn(rootAnswerLayout: LinearLayout, currentQuestion: Question): TextView? {
    return if (currentQuestion.isRanking()) {
        if (rootAnswerLayout.childCount > 0 && rootAnswerLayout.getChildAt(0) is TextView) {
            rootAnswerLayout.getChildAt(0) as TextView
        } else {
            null
        }
    } else {
        null
    }
}

/**
 * Requires context to be a ConductSurveyActivity. Choices are stored per answerIdKey in the view
 * model's networkOperatorHashmap, so a rebuilt view shows the operator picked earlier.
 */
fun addNetworkOperatorDropDown(context: Activity, view: View, answerIdKey: String) {
    //Network operator names added in AutoCompleteTextView
    val autoCategory = view.findViewById<AutoCompleteTextView>(R.id.autoCategory)
    autoCategory.hint = context.getString(R.string.select_netwrok_operator)
    val network = context.resources.getStringArray(R.array.network)
    val netList: ArrayList<String> = ArrayList(network.asList())
    setAutoCompleteAdapter(context, netList, autoCategory)
    val networkOperatorHashmap = getViewModel(context).networkOperatorHashmap
    val operator: String? = networkOperatorHashmap[answerIdKey]
    if (!operator.isNullOrEmpty()) {
        // Passing false sets the text without running the adapter filter, so restoring a saved
        // value does not narrow or pop up the list.
        autoCategory.setText(operator, false)
    }
    // Position i is read from netList, the same list given to the adapter, to get the chosen
    // operator name.
    autoCategory.setOnItemClickListener { _, _, i, _ ->
        getViewModel(context).networkOperatorHashmap[answerIdKey] = netList[i]
    }
}

/**
 * Casts the activity and calls initViewModel on every use; any other Activity type throws
 * ClassCastException.
 */
fun getViewModel(context: Activity): ConductSurveyViewModel =
    (context as ConductSurveyActivity).initViewModel()

fun setAutoCompleteAdapter(
    context: Activity,
    answerList: ArrayList<String>,
    acTextView: AutoCompleteTextView
) {
    // TYPE_NULL suppresses the soft keyboard, so the field works as a picker that only takes
    // entries from the list.
    acTextView.inputType = InputType.TYPE_NULL
    val adapter = ArrayAdapter(context, R.layout.auto_complete_layout, answerList)
    acTextView.setDropDownBackgroundResource(R.color.white)
    acTextView.setAdapter(adapter)
}

/**
 * Makes an input look and act read-only: grey start icon, transparent stroke and hint, disabled
 * layout, and a disabled background on the EditText; colours come from the App.instance context.
 */
fun disableInputField(
    textinputLayout: TextInputLayout,
    textView: EditText
) {
    textinputLayout.setStartIconTintList(
        ColorStateList.valueOf(
            ContextCompat.getColor(
                App.instance,
                R.color.tab_un_select_text_color
            )
        ))
    textinputLayout.isFocusableInTouchMode = false
    textinputLayout.boxStrokeColor =
        ContextCompat.getColor(App.instance, R.color.transparent)
    textinputLayout.isEnabled = false
    textinputLayout.setHintTextColor(
        ColorStateList.valueOf(
            ContextCompat.getColor(
                App.instance,
                android.R.color.transparent
            )
        )
    )
    textView.background = ContextCompat.getDrawable(App.instance, R.drawable.bg_edittext_disabled)
}


/**
 * Returns two distinct LayoutParams, both full width and wrap height, so changing one does not
 * alter the other.
 */
fun getParentChildParams(): Pair<LinearLayout.LayoutParams, LinearLayout.LayoutParams> {
    val parentParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    val childParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    return Pair(parentParams, childParams)
}

/**
 * Tints the button with color only when answers are not disabled; otherwise the button keeps its
 * current tint.
 */
fun applyButtonStyles(
    button: CompoundButton,
    context: Context,
    isDisableAnswerEnabled: Boolean,
    color: Int = R.color.colorPrimary
) {
    if (!isDisableAnswerEnabled) {
        val colorStateList = ContextCompat.getColor(context, color)
        // buttonTintList needs API 21, so older devices fall back to setting the highlight colour.
        if (Build.VERSION.SDK_INT >= 21) {
            button.buttonTintList = ColorStateList.valueOf(colorStateList);
        } else {
            button.setHighlightColor(colorStateList)
        }
    }
}

/**
 * Grey text for disabled state, label colour otherwise.
 */
fun changeTextColor(isDisable: Boolean, textView: TextView) {
    if (isDisable) {
        textView.setTextColor(
            ContextCompat.getColor(
                App.instance,
                R.color.grey_color
            )
        )
    } else if (!isDisable) {
        textView.setTextColor(
            ContextCompat.getColor(
                App.instance,
                R.color.label_color
            )
        )
    }
}

/**
 * Selected background when checked, plain white otherwise.
 */
fun changeCheckBoxBackground(relativeLayout: RelativeLayout, isChecked: Boolean) {
    if (isChecked) {
        relativeLayout.setBackgroundResource(R.drawable.view_selected_bg)
    } else {
        relativeLayout.setBackgroundResource(R.drawable.white_bg)
    }

}

/**
 * Re-enables a MaterialButton that is the first child of a LinearLayout inside the answer layout.
 * Any lookup that misses returns silently, other dataType values do nothing, and exceptions are
 * only printed.
 */
fun enableAddNewButton(
    currentQuestion: Question,
    answerId: String,
    rootAnswerLayout: LinearLayout
) {
    try {
        val childLayout: LinearLayout?
        val button: MaterialButton?
        when (currentQuestion.dataType) {
            "multiple questions" -> {
                var tempView: View? = null
                for (i in 0 until rootAnswerLayout.childCount) {
                    val view = rootAnswerLayout.getChildAt(i)
                    // The tag must equal answerId; the first matching LinearLayout child wins.
                    if (view.tag == answerId && view is LinearLayout) {
                        tempView = view
                        break
                    }
                }
                tempView ?: return
                childLayout = tempView as? LinearLayout
                childLayout ?: return
                button = childLayout.getChildAt(0) as? MaterialButton
                button ?: return
                button.isEnabled = true
            }
            "checkbox" -> {
                // For an empty layout the index is -1, getChildAt returns null and the function
                // returns.
                childLayout = rootAnswerLayout.getChildAt(rootAnswerLayout.childCount - 1) as? LinearLayout
                childLayout ?: return
                button = childLayout.getChildAt(0) as? MaterialButton
                button ?: return
                button.isEnabled = true
            }
            else -> {

            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }

}

/**
 * A TextView directly inside a RadioGroup gets the background itself. Any other parent is cast to
 * RelativeLayout and styled as a whole, and a parent of another type throws ClassCastException.
 */
fun changeViewBg(textView: TextView, isChecked: Boolean) {
    if (isChecked) {
        if (textView.parent !is RadioGroup) {
            val vg = (textView.parent as RelativeLayout)
            vg.setBackgroundResource(R.drawable.view_selected_bg)
        } else {
            textView.setBackgroundResource(R.drawable.view_selected_bg)
        }
    } else {
        if (textView.parent !is RadioGroup) {
            val vg = (textView.parent as RelativeLayout)
            vg.setBackgroundResource(R.drawable.white_bg)
        } else {
            textView.setBackgroundResource(R.drawable.white_bg)
        }

    }
}
