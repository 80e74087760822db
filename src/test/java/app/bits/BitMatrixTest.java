/*
 * Checks that a BitMatrix is addressed column first, then row: a cell set to 257 reads back as 1,
 * and one set to 5 prints as a blank.
 */
package app.bits;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BitMatrixTest {

    @Test
    public void cellsAreSetByColumnAndRowAndPrintedRowByRow() {
        BitMatrix matrix = new BitMatrix(3, 2);
        matrix.set(2, 0, true);
        matrix.set(0, 1, 257);
        matrix.set(1, 1, 5);

        assertEquals(1, matrix.get(2, 0));
        assertEquals(1, matrix.get(0, 1));
        assertEquals(" 0 0 1\n 1   0\n", matrix.toString());
    }
}
