package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.internal.zzf;
import com.google.firebase.auth.internal.zzl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import com.google.firebase.FirebaseApp;

/**
 * Stand-in for Firebase Authentication (the SDK can't be had): an in-memory store of users, made
 * by signing up with email and password or by signing in with a Google or Facebook credential,
 * and the user signed in now. No network: nothing is sent, not even the password reset email.
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final FirebaseApp app;
    /** Users by provider and email or token. */
    private final Map<String, zzl> users = new HashMap<>();
    private zzl currentUser;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        // Only one instance is kept: asking for another app replaces it and drops every user
        // stored so far, unlike Firebase, which keeps one instance per app.
        if (instance == null || instance.app != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs the new user in. */
    public Task<AuthResult> createUserWithEmailAndPassword(final String email, final String password) {
        return new Task<>(new Callable<AuthResult>() {
            @Override
            public AuthResult call() throws Exception {
                AuthCredential credential = new AuthCredential("password", email, password);
                if (users.containsKey(key(credential))) {
                    throw new Exception("The email address is already in use by another account.");
                }
                if (password.length() < 6) {
                    throw new Exception("The password must be 6 characters long or more.");
                }
                zzl user = new zzl(app, credential);
                users.put(key(credential), user);
                currentUser = user;
                return new zzf(user);
            }
        });
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signInWithCredential(new AuthCredential("password", email, password));
    }

    /**
     * A password needs its user and must match; a Google or Facebook token signs in its user, made
     * on first use.
     */
    public Task<AuthResult> signInWithCredential(final AuthCredential credential) {
        return new Task<>(new Callable<AuthResult>() {
            @Override
            public AuthResult call() throws Exception {
                if (credential.id == null) {
                    throw new Exception("The credential has no email or token.");
                }
                zzl user = users.get(key(credential));
                if (user == null && "password".equals(credential.provider)) {
                    throw new Exception("There is no user record corresponding to this identifier.");
                } else if (user == null) {
                    // Any non-null token is taken as naming an account and makes a user on first
                    // use, where Firebase first checks the token with its provider.
                    user = new zzl(app, credential);
                    users.put(key(credential), user);
                } else if (!credential.matches(user.credential)) {
                    throw new Exception("The password is invalid.");
                }
                currentUser = user;
                return new zzf(user);
            }
        });
    }

    /** Only to a user's email; nothing is sent. */
    public Task<Void> sendPasswordResetEmail(final String email) {
        return new Task<>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (!users.containsKey(key(new AuthCredential("password", email, null)))) {
                    throw new Exception("There is no user record corresponding to this identifier.");
                }
                return null;
            }
        });
    }

    public void signOut() {
        currentUser = null;
    }

    /** Deletes the user, who is signed out. */
    public Task<Void> c(final FirebaseUser user) {
        return new Task<>(new Callable<Void>() {
            @Override
            public Void call() {
                users.values().remove(user);
                if (currentUser == user) {
                    currentUser = null;
                }
                return null;
            }
        });
    }

    private static String key(AuthCredential credential) {
        return credential.provider + ":" + credential.id;
    }
}
