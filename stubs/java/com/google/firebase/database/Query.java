// Stand-in for com.google.firebase.database.Query (Firebase Realtime Database; see FirebaseDatabase.java).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class Query {
    private final JsonElement node;
    private final String orderByChild;
    private final Double equalTo;

    Query(JsonElement node, String orderByChild, Double equalTo) {
        this.node = node;
        this.orderByChild = orderByChild;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String path) {
        return new Query(node, path, equalTo);
    }

    /** Keeps the children whose ordering child is this number. */
    public Query equalTo(double value) {
        return new Query(node, orderByChild, value);
    }

    /** The seed is local, so the data is always in sync. */
    public void keepSynced(boolean keepSynced) {
    }

    /** Hands the current data to the listener once, on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonElement data = node;
        if (equalTo != null && node != null && node.isJsonObject()) {
            JsonObject matches = new JsonObject();
            for (String child : node.getAsJsonObject().keySet()) {
                JsonElement value = node.getAsJsonObject().get(child);
                JsonElement ordered = value.isJsonObject() ? value.getAsJsonObject().get(orderByChild) : null;
                if (ordered instanceof JsonPrimitive && ((JsonPrimitive) ordered).isNumber()
                        && ordered.getAsDouble() == equalTo) {
                    matches.add(child, value);
                }
            }
            data = matches;
        }
        DataSnapshot snapshot = new DataSnapshot(data);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
