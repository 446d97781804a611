// Stand-in for com.google.firebase.auth.AuthCredential (Firebase Authentication, not served; see PhoneAuthProvider.java).
package com.google.firebase.auth;

public abstract class AuthCredential {
}
