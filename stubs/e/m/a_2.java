/* Stand-in for Kotlin's IntProgression (obfuscated e.m.a_2; Kotlin isn't on the class path): first a, last b, step a(). */
package e.m;

public class a_2 {

    public final int a;
    public final int b;
    private final int step;

    public a_2(int first, int last, int step) {
        a = first;
        b = last;
        this.step = step;
    }

    public int a() {
        return step;
    }
}
