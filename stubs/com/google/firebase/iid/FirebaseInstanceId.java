package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.util.UUID;
import java.util.concurrent.Callable;

import d.g.e.b_2;
import d.g.e.i.w0;

/**
 * Stand-in for Firebase's FirebaseInstanceId (the SDK can't be had): one generated token per app,
 * the address that push messages would be sent to.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final b_2 app;
    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId(b_2 app) {
        this.app = app;
    }

    public static synchronized FirebaseInstanceId getInstance() {
        b_2 app = b_2.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseInstanceId(app);
        }
        return instance;
    }

    /** getInstanceId */
    public Task<w0> b() {
        return new Task<>(new Callable<w0>() {
            @Override
            public w0 call() {
                return new w0(token);
            }
        });
    }
}
