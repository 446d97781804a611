// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database; see
// FirebaseDatabase.java). Children come in key order, integer keys first; values map onto classes with Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value != null && value.isJsonObject()) {
            List<String> keys = new ArrayList<>(value.getAsJsonObject().keySet());
            // Keys of up to 18 digits sort as numbers here, but Firebase treats only 32-bit
            // integer keys so, and it orders a query's children by its ordering child.
            keys.sort(Comparator.comparing((String k) -> !k.matches("-?\\d{1,18}"))
                    .thenComparing((a, b) -> a.matches("-?\\d{1,18}") && b.matches("-?\\d{1,18}")
                            ? Long.compare(Long.parseLong(a), Long.parseLong(b)) : a.compareTo(b)));
            for (String child : keys) children.add(new DataSnapshot(value.getAsJsonObject().get(child)));
        } else if (value != null && value.isJsonArray()) {
            for (int i = 0; i < value.getAsJsonArray().size(); i++) {
                children.add(new DataSnapshot(value.getAsJsonArray().get(i)));
            }
        }
        return children;
    }

    /** Null when there is no data here. */
    public <T> T getValue(Class<T> valueType) {
        return value == null || value.isJsonNull() ? null : new Gson().fromJson(value, valueType);
    }
}
