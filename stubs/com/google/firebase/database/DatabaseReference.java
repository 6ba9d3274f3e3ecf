// Replacement for the Firebase Realtime Database: a place in the tree, named by a path whose
// parts are split on "/".
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String[] names;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        this.names = parts.toArray(new String[0]);
    }

    public DatabaseReference child(String name) {
        // No name check here; Firebase throws on '.', '#', '$', '[' or ']'.
        return new DatabaseReference(database, String.join("/", names) + "/" + name);
    }

    /** Stores the value as Gson writes it; null removes what is there. */
    public void setValue(Object value) {
        database.write(names, value == null ? null : new Gson().toJsonTree(value));
    }

    /** Hands, on the main thread, a snapshot of what is there at the time of the call. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(database.read(names));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
