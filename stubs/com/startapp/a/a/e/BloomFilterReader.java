/*
 * Stand-in for the StartApp SDK's bloom filter reader (the SDK can't be had), the concrete d_2: the data is the
 * filter's size in longs (a long), then its longs.
 */
package com.startapp.a.a.e;

import com.startapp.a.a.a.c_2;

import java.io.DataInput;
import java.io.IOException;

public class BloomFilterReader extends d_2 {

    /** More pages than this (8 MB) are taken for a broken token rather than allocated. */
    public static final long MAX_PAGES = 256;

    @Override
    public c_2 a(DataInput input) throws IOException {
        long cells = input.readLong();
        long pages = (cells + 4095) / 4096;
        if (pages > MAX_PAGES) {
            throw new IOException("HighPageCountException: " + pages + " pages");
        }
        c_2 filter = new c_2((int) pages);
        a(input, filter, cells);
        return filter;
    }
}
