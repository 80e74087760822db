/* Stand-in for Kotlin's platform implementations (obfuscated e.k.b_2; Kotlin isn't on the class path): a adds a suppressed exception to a cause. */
package e.k;

public class b_2 {

    public static final b_2 a = new b_2();

    public void a(Throwable cause, Throwable exception) {
        if (cause != exception) {
            cause.addSuppressed(exception);
        }
    }
}
