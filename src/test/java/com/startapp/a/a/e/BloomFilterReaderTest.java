/*
 * The test writes a long count of 5000 followed by 5000 longs, encodes the bytes as Base64 and
 * reads them back with BloomFilterReader.a. It expects c() to return 2 and a(0) and a(1) to hold
 * 4096 longs each, which together equal the written cells padded with zeros. A null token, a
 * truncated token and text that is not Base64 must each give null.
 */
package com.startapp.a.a.e;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.startapp.a.a.a.c_2;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Base64;

public class BloomFilterReaderTest {

    @Test
    public void aFilterIsReadBackFromItsTokenAndABrokenTokenGivesNull() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeLong(5000);
        long[] cells = new long[5000];
        for (int i = 0; i < cells.length; i++) {
            // The values i * 31 - 7 all differ, so any cell landing in the wrong place breaks the
            // comparison.
            cells[i] = i * 31L - 7;
            out.writeLong(cells[i]);
        }
        String token = Base64.getEncoder().encodeToString(bytes.toByteArray());

        c_2 filter = new BloomFilterReader().a(token);

        assertEquals(2, filter.c());
        // 5000 cells padded to 2 × 4096 = 8192 longs, so positions 5000 to 8191 must be zero.
        long[] read = new long[8192];
        System.arraycopy(filter.a(0), 0, read, 0, 4096);
        System.arraycopy(filter.a(1), 0, read, 4096, 4096);
        long[] expected = new long[8192];
        System.arraycopy(cells, 0, expected, 0, 5000);
        assertArrayEquals(expected, read);
        assertNull(new BloomFilterReader().a((String) null));
        // The first 100 characters decode to only 75 bytes, far fewer than the 5000 longs
        // declared.
        assertNull(new BloomFilterReader().a(token.substring(0, 100)));
        // The space and "!" are not Base64 characters.
        assertNull(new BloomFilterReader().a("not a token!"));
    }
}
