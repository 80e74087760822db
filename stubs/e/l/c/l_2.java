/* Stand-in for Kotlin's ClassBasedDeclarationContainer (obfuscated e.l.c.l_2; Kotlin isn't on the class path): a() is its Java class. */
package e.l.c;

public interface l_2 {

    Class<?> a();
}
