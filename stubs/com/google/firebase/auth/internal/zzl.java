package com.google.firebase.auth.internal;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.UserInfo;

/**
 * Stand-in for Firebase's internal FirebaseUser (the SDK can't be had): a user of the in-memory
 * store that FirebaseAuth keeps, made from the credential it signed up with.
 */
public class zzl extends FirebaseUser {

    /** The user's Firebase account, with the email of a password user. */
    public final UserInfo b;
    /** Provider data: the Firebase account, then the provider the user signed up with. */
    public final List<UserInfo> e;
    public final AuthCredential credential;

    private final FirebaseApp app;
    private final String uid;

    public zzl(FirebaseApp app, AuthCredential credential) {
        this.app = app;
        this.credential = credential;
        this.uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        // Only password users get an email here, where Firebase fills a Google or Facebook user's
        // email from that account.
        String email = "password".equals(credential.provider) ? credential.id : null;
        this.b = new UserInfo("firebase", email);
        this.e = Arrays.asList(b, new UserInfo(credential.provider, email));
    }

    /** getUid */
    public String d() {
        return uid;
    }

    @Override
    public FirebaseApp E() {
        return app;
    }

    @Override
    public Task<Void> b(final AuthCredential given) {
        return new Task<>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (!given.matches(credential)) {
                    throw new Exception("The supplied credentials do not correspond to the previously signed in user.");
                }
                return null;
            }
        });
    }
}
