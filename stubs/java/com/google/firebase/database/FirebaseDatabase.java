// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, not served; the
// database itself is a Firebase server). Its tree is read once from the seed file database-seed.json beside
// this class, and nothing writes to it.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final JsonElement root;

    private FirebaseDatabase(JsonElement root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            try (Reader seed = new InputStreamReader(
                    FirebaseDatabase.class.getResourceAsStream("database-seed.json"), StandardCharsets.UTF_8)) {
                instance = new FirebaseDatabase(JsonParser.parseReader(seed));
            } catch (java.io.IOException e) {
                throw new IllegalStateException("database seed unreadable", e);
            }
        }
        return instance;
    }

    /** The node at a slash-separated path; a missing node is empty. */
    public DatabaseReference getReference(String path) {
        JsonElement node = root;
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(part) : null;
        }
        return new DatabaseReference(node);
    }
}
