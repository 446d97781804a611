// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication, not served; see
// PhoneAuthProvider.java): signing in with a phone credential succeeds only with the code sent for it, once.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        PhoneAuthCredential phone = (PhoneAuthCredential) credential;
        String sent = phone.verificationId == null ? null : PhoneAuthProvider.sentCodes.get(phone.verificationId);
        if (sent == null || !sent.equals(phone.smsCode)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The SMS verification code is invalid."));
        }
        PhoneAuthProvider.sentCodes.remove(phone.verificationId);
        return Tasks.forResult(new AuthResult() {
        });
    }
}
