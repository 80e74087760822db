package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.util.UUID;
import java.util.concurrent.Callable;

import com.google.firebase.FirebaseApp;

/**
 * Stand-in for Firebase's FirebaseInstanceId (the SDK can't be had): one generated token per app,
 * the address that push messages would be sent to.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final FirebaseApp app;
    /**
     * Random per instance, so it changes on every process start, where Firebase keeps an
     * instance's token across restarts.
     */
    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseInstanceId getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseInstanceId(app);
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return new Task<>(new Callable<InstanceIdResult>() {
            @Override
            public InstanceIdResult call() {
                return new InstanceIdResult(token);
            }
        });
    }
}
