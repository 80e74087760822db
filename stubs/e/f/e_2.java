/* Stand-in for Kotlin's KClass (obfuscated e.f.e_2; Kotlin isn't on the class path). */
package e.f;

public interface e_2<T> {
}
