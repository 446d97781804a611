package com.talvonix.talvonix.utils

import android.app.Activity
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.talvonix.talvonix.R
import java.util.concurrent.TimeUnit

/**
 * Id of the last code sent by verifyPhone; verifySms checks the typed code against it, so a resend
 * makes only the newest code count.
 */
private var verificationId = ""

/**
 * Sends an SMS code to the number (E.164, e.g. +923001234567) through Firebase phone auth.
 * onTimeOut runs once the code can no longer be read automatically, 60 s after sending.
 */
fun verifyPhone(
    number: String,
    activity: Activity,
    onCodeSent: () -> Unit,
    onTimeOut: () -> Unit,
    onFailed: (FirebaseException) -> Unit
) {
    PhoneAuthProvider.getInstance().verifyPhoneNumber(number, 60, TimeUnit.SECONDS, activity,
        object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                // The user always types the code, and verifySms signs in with it.
            }

            override fun onVerificationFailed(exception: FirebaseException) {
                onFailed(exception)
            }

            override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) {
                verificationId = id
                onCodeSent()
            }

            override fun onCodeAutoRetrievalTimeOut(id: String) {
                onTimeOut()
            }
        })
}

/**
 * Signs in with the typed code for the last code sent; a wrong or stale code calls onError.
 */
fun verifySms(otp: String, activity: Activity, onComplete: () -> Unit, onError: () -> Unit) {
    FirebaseAuth.getInstance()
        .signInWithCredential(PhoneAuthProvider.getCredential(verificationId, otp))
        .addOnCompleteListener(activity) { task ->
            if (task.isSuccessful) onComplete() else onError()
        }
}

// Both forms are called; on the JVM they would share one signature.
@JvmName("showFirebaseErrorOf")
fun Activity.showFirebaseError(exception: FirebaseException) = showFirebaseError(this, exception)

/**
 * A malformed number shows the app's invalid-number text; other failures show Firebase's message.
 */
fun showFirebaseError(activity: Activity, exception: FirebaseException) {
    val message = if (exception is FirebaseAuthInvalidCredentialsException) {
        activity.getString(R.string.invalid_number_msg)
    } else {
        exception.localizedMessage ?: ""
    }
    showDialog(activity, activity.getString(R.string.error_title), message, SweetAlertDialog.ERROR_TYPE, true)
}
