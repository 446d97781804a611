/*
 * Starts the given activity class with an explicit Intent from this activity.
 */
package com.talvonix.talvonix.utils

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.callIntent(className: Class<*>) {
    startActivity(Intent(this, className))
}
