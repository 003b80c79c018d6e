/*
 * Stand-in for Firebase Storage, which no registry serves for android.support: a local folder
 * (system property firebase.storage, else firebase-storage under java.io.tmpdir) stands for the
 * bucket. Only the members the app calls.
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    final File bucket = new File(System.getProperty("firebase.storage",
            new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath()));

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
