// Stand-in for com.google.firebase.database.ktx (firebase-database-ktx, not served; see
// com.google.firebase.database.FirebaseDatabase).
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
