/* Stand-in for the StartApp SDK's bloom filter (the SDK can't be had): its bits as pages of 4096 longs. */
package com.startapp.a.a.a;

public class c_2 {

    private final long[][] pages;

    public c_2(int pageCount) {
        pages = new long[pageCount][4096];
    }

    /** The page count. */
    public int c() {
        return pages.length;
    }

    /** The page at this index. */
    public long[] a(int index) {
        return pages[index];
    }
}
