// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database; see
// FirebaseDatabase.java).
package com.google.firebase.database;

import com.google.gson.JsonElement;

public class DatabaseReference extends Query {
    DatabaseReference(JsonElement node) {
        super(node, null, null);
    }
}
