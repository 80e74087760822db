package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's FirebaseApp (the SDK can't be had): the default app of the running
 * application. The other Firebase stand-ins keep their state per app, so a new application (a new
 * process) starts with none.
 */
public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /** The default app, made anew when the application is another one. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new FirebaseApp(application);
        }
        return instance;
    }

    /**
     * The default app of the running application, initialised on first use as the SDK does when
     * the process starts.
     */
    public static FirebaseApp getInstance() {
        try {
            // Firebase throws IllegalStateException when the default app was never initialised,
            // whereas here it is made on demand from the current application.
            return initializeApp((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Default FirebaseApp is not initialized", e);
        }
    }

    public Context getApplicationContext() {
        return context;
    }
}
