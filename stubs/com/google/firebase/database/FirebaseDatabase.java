// Replacement for the Firebase Realtime Database (a server that can't be had here): one JSON tree
// for the process, kept with Gson. Nothing is canned: what is read is what was written.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads and writes walk one Gson tree under the instance lock; unlike Firebase, which drops
 * emptied nodes, removing a last child leaves an empty object that reads return instead of null.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private JsonObject root = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    synchronized JsonElement read(String[] names) {
        JsonElement node = root;
        for (String name : names) {
            if (!node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(name);
            if (node == null) {
                return null;
            }
        }
        return node;
    }

    synchronized void write(String[] names, JsonElement value) {
        if (names.length == 0) {
            root = value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
            return;
        }
        JsonObject parent = root;
        for (int i = 0; i < names.length - 1; i++) {
            JsonElement child = parent.get(names[i]);
            if (child == null || !child.isJsonObject()) {
                child = new JsonObject();
                parent.add(names[i], child);
            }
            parent = child.getAsJsonObject();
        }
        if (value == null) {
            parent.remove(names[names.length - 1]);
        } else {
            parent.add(names[names.length - 1], value);
        }
    }
}
