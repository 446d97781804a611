// Stand-in for com.google.firebase.auth.AuthResult (Firebase Authentication, not served; see PhoneAuthProvider.java).
package com.google.firebase.auth;

public interface AuthResult {
}
