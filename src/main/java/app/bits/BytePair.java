/*
 * Holds two byte-array references as given, without copying them.
 */
package app.bits;

public final class BytePair {
    
    public final byte[] first;
    public final byte[] second;
    
    public BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
