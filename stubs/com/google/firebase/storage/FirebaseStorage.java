package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

/**
 * Stand-in for Firebase's FirebaseStorage (the SDK can't be had): a bucket is a folder under the
 * app's files dir, "firebase_storage/{bucket}".
 */
public class FirebaseStorage {

    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage(new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firebase_storage"));
    }

    /** "gs://bucket/path" names the file "bucket/path". */
    public StorageReference getReferenceFromUrl(String url) {
        // Takes any URL, stripping only a lowercase scheme, where Firebase throws
        // IllegalArgumentException for one that names no bucket.
        return new StorageReference(new File(root, url.replaceFirst("^[a-z]+://", "")));
    }
}
