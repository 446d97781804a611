// Stand-in for com.google.firebase.auth.PhoneAuthCredential (Firebase Authentication, not served; see
// PhoneAuthProvider.java): a verification id and the code the user typed for it.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    final String verificationId;
    final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}
