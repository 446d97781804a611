// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database; see
// FirebaseDatabase.java): reading the local seed cannot be cancelled, so none is ever made.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
