/*
 * Resets the stored current user, sign-up flag, latitude, longitude and profile by writing empty
 * strings and false rather than removing keys.
 */
package com.talvonix.talvonix.view.activities.signup

import androidx.fragment.app.Fragment
import com.talvonix.talvonix.utils.AppPreferences

fun Fragment.resetValues() {
    AppPreferences.putString("CURRENT_USER", "")
    AppPreferences.putBoolean("signup_data_exist", false)
    AppPreferences.putString("latitude", "")
    AppPreferences.putString("longitude", "")
    AppPreferences.putString("profile", "")
}
