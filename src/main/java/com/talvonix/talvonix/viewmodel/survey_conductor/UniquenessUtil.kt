/*
 * Runs two network checks for the current survey question: whether its answer is already taken,
 * and sending a one-time password to a phone number typed into two fields. Both functions first
 * check connectivity and stop with a message when offline. check_uniqueness posts the answer as
 * JSON and handles the reply on the main thread, either closing the progress dialog with an error
 * or hiding the uniqueness widget. sendOTP needs a network operator chosen for the answer, clears
 * the stored OTPs, and saves the one the server returns.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import com.google.android.material.textfield.TextInputLayout
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.attachEnumeratorIdToSupervisor
import com.talvonix.talvonix.utils.isOtpSendValidation
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.getValue
import com.talvonix.talvonix.view.widgets.AnswerViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

fun ConductSurveyViewModel.check_uniqueness() {
    if (!Connectivity.isConnected(this@check_uniqueness.getApplication())) {
        showMessage(activity.getString(R.string.internet_missing_msg))
        return
    } else {
        val q_No = getQString()
        // An answer counts only when the question key exists and its trimmed value is not empty;
        // otherwise the empty-field message is shown.
        if (mapQuestions.containsKey(q_No) && getValue(mapQuestions, q_No).trim().toString().length != 0) {
            val msg = getResources().getString(R.string.checking_uniqueness)
            val detail = getResources().getString(R.string.please_wait)
            iConductSurvey.ishowProgressDialog(msg, detail)
            val postData = JSONObject()
            // The answer comes from getData for this question, and attachEnumeratorIdToSupervisor
            // adds to the same object before it is turned into a string.
            postData.put("given_answer", getData(q_No, 1, setCount))
            attachEnumeratorIdToSupervisor(postData)
            // The request runs on an IO thread but its results are observed on the main thread,
            // because the callbacks open and close dialogs; a null response is treated the same as
            // a non-violated one.
            surveyListModel.getUniquenessResponse(survey_id, questions.get(q_no)._id, postData.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext({ uniquenessResponse ->
                if (uniquenessResponse != null && uniquenessResponse.uniqueness_violated) {
                    val title = activity.getString(R.string.uniqueness_error)
                    val msg = activity.getString(R.string.unique_number_error)
                    iConductSurvey.ihideProgressDialog(title, msg, false, 1)
                } else {
                    iConductSurvey.ihideProgressDialog()
                    iConductSurvey.showUniquenessWidget(false)
                }
            }).subscribe(Consumer { response ->
                // the result is handled in doOnNext
            }, Consumer { throwable ->
                // on error, close the progress dialog and inform the user
                iConductSurvey.ihideProgressDialog()
                // The dialog is closed before the message, so an error does not leave the progress
                // dialog on screen.
                showMessage(activity.getString(R.string.error))
            })
            return
        } else {
            showMessage(activity.getString(R.string.empty_field_error))
            return
        }
    }
}

fun ConductSurveyViewModel.sendOTP() {
    if (Connectivity.isConnected(com.talvonix.talvonix.App.Companion.getInstance())) {
        var answer: Answer?
        if (getCurrentQuestion().dataType == "multiple questions") {
            // For "multiple questions" the first answer that passes isOtpSendValidation is used;
            // otherwise the first answer is used, and a null or empty list gives null.
            answer = getCurrentQuestion().answers?.firstOrNull { isOtpSendValidation(it) }
        } else {
            val answers = getCurrentQuestion().answers

            val firstAnswer: Answer?
            if (answers != null) {
                firstAnswer = answers.firstOrNull()
            } else {
                firstAnswer = null
            }

            answer = firstAnswer
        }

        if (answer != null) {

            // networkOperatorHashmap is keyed by answer id, so an operator must be chosen for this
            // answer before anything is sent.
            if (!networkOperatorHashmap.containsKey(answer._id)) {
                showMessage(activity.getString(R.string.select_network))
                return
            } else {
                val holder = mapAnswerView.get(answer._id)
                val view = holder?.view as TextInputLayout
                val etPhoneCode = holder?.phoneCode as TextInputLayout?
                // full number: "03" prefix, operator code, then the subscriber number
                val phone = "03" + etPhoneCode?.editText?.text + view.editText?.text
                // For example, "03" plus a 2-digit code plus a 7-digit number gives 11 characters,
                // which is the only length that sends.
                if (phone.length == 11) {
                    // Earlier OTPs are cleared before each new request, and sendOtpPress records
                    // that a send was started.
                    otpHashMap.clear()
                    sendOtpPress = true
                    iConductSurvey.ishowProgressDialog(getResources().getString(R.string.sending_otp), getResources().getString(R.string.please_wait))
                    var operatorCode = networkOperatorHashmap.get(answer._id)
                    // A missing operator code is sent as an empty string.
                    surveyListModel.sendOtp(phone, if (operatorCode == null) "" else operatorCode).subscribe(Consumer { otpResponse ->
                        iConductSurvey.ihideProgressDialog()
                        iConductSurvey.showOtpDialog(otpResponse.statusPhrase)
                        // The OTP is stored under the contact number that the server returns, not
                        // under the number that was typed.
                        otpHashMap.put(otpResponse.data.contact_number, otpResponse.data.otp)
                    }, Consumer { throwable ->
                        run {
                            iConductSurvey.ihideProgressDialog()
                            showMessage(activity.getString(R.string.error))
                        }
                    })
                    return
                } else if (etPhoneCode?.editText?.text.toString().length < 2) {
                    val msg = activity.getString(R.string.incomplete_code)
                    showErrorMessage(etPhoneCode!!, msg)
                    return
                } else if (view.editText?.text.toString().length < 7) {
                    val msg2 = activity.getString(R.string.incorrect_phone_error)
                    showErrorMessage(view, msg2)
                    return
                } else {
                    return
                }
            }
        } else showMessage(activity.getString(R.string.answer_error))
    } else showMessage(activity.getString(R.string.internet_missing_msg))
}
