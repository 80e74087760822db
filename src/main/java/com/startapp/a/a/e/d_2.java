/*
 * Builds an object of type com.startapp.a.a.a.c_2 from a string token. The field a turns the token
 * into bytes, which are wrapped in a DataInputStream and passed to the abstract a(DataInput) that
 * subclasses supply. The bulk reader is there for those subclasses. A null token, null bytes or
 * any exception gives null.
 */
package com.startapp.a.a.e;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;

public abstract class d_2
{
    public final c_2 a = new c_2();

    public d_2(){}

    public com.startapp.a.a.a.c_2 a(String token)
    {
        com.startapp.a.a.a.c_2 bloomFilter;
        try
        {
            if (token == null)
            {
                return null;
            }

            byte[] rawData = a.a(token);
            if (rawData == null) {
                return null;
            }

            DataInput input = a(rawData);
            bloomFilter = a(input);
        }
        catch (Exception e)
        {
            // Only failures whose message contains "HighPageCountException" are printed to stderr
            // with the token; all others give null silently.
            if(e.getMessage() != null)
            {
                if(e.getMessage().contains("HighPageCountException"))
                {
                    System.err.println("HighPageCountException (PLM-2573) "+e.getMessage() + ", bad bloom token: " + token);
                }
            }
            bloomFilter = null;
        }

        return bloomFilter;
    }

    public DataInput a(byte[] rawData) { return new DataInputStream(new ByteArrayInputStream(rawData)); }

    public abstract com.startapp.a.a.a.c_2 a(DataInput input) throws IOException;

    // Fills each page with up to 4096 longs until the cell count runs out; remaining pages are still visited.
    public void a(DataInput input, com.startapp.a.a.a.c_2 bloomFilter, long cells) throws IOException
    {
        int pages = bloomFilter.c();

        for(int i = 0; i < pages; ++i)
        {
            long[] page = bloomFilter.a(i);

            for(int j = 0; j < 4096; ++j)
            {
                // With cells 5000 and three pages, page 0 gets 4096 longs, page 1 gets 904, and
                // page 2 breaks at once because cells is already negative.
                --cells;
                if (cells < 0L)
                {
                    break;
                }

                page[j] = input.readLong();
            }
        }

    }
}
