package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

/**
 * Stand-in for Firebase's UploadTask (the SDK can't be had): the finished upload, with its success
 * and failure listeners.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {

    /** What a finished upload hands its success listeners; they read nothing from it. */
    public static class TaskSnapshot {
    }

    UploadTask(Callable<TaskSnapshot> upload) {
        super(upload);
    }

    public Task<TaskSnapshot> addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        return a(listener);
    }

    public Task<TaskSnapshot> addOnFailureListener(OnFailureListener listener) {
        return a(listener);
    }
}
