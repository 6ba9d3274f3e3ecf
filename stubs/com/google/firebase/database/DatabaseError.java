// Replacement for the Firebase Realtime Database: this in-process tree never fails a read.
package com.google.firebase.database;

public interface DatabaseError {
    String getMessage();
}
