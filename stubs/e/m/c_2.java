/* Stand-in for Kotlin's IntRange (obfuscated e.m.c_2; Kotlin isn't on the class path): start to end inclusive, step 1. */
package e.m;

public class c_2 extends a_2 {

    public c_2(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }
}
