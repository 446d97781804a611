// Stand-in for com.google.firebase.database.ValueEventListener (Firebase Realtime Database; see
// FirebaseDatabase.java).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
