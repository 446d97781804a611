// Stand-in for com.google.firebase.ktx.Firebase (firebase-common-ktx, not served in a version that fits):
// the entry point that the Firebase Kotlin extensions hang from.
package com.google.firebase.ktx

object Firebase
