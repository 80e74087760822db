package d.g.e;

import android.content.Context;

/**
 * Stand-in for Firebase's FirebaseApp (obfuscated d.g.e.b; the SDK can't be had): the default
 * app of the running application. The other Firebase stand-ins keep their state per app, so a new
 * application (a new process) starts with none.
 */
public class b_2 {

    private static b_2 instance;

    public final Context context;

    private b_2(Context context) {
        this.context = context;
    }

    /** initializeApp: the default app, made anew when the application is another one. */
    public static synchronized b_2 a(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new b_2(application);
        }
        return instance;
    }

    /**
     * The default app of the running application, initialised on first use as the SDK does when
     * the process starts.
     */
    public static b_2 getInstance() {
        try {
            return a((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Default FirebaseApp is not initialized", e);
        }
    }
}
