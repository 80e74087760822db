/*
 * Fixed-size grid of byte cells, addressed with x as column and y as row and stored row-major as
 * cells[y][x], with a text dump for display.
 */
package app.bits;

public final class BitMatrix {
    
    public final int width;
    public final int height;
    public final byte[][] cells;
    
    /**
     * Sizes are not checked: a negative one throws NegativeArraySizeException, and get or set
     * outside the bounds throws ArrayIndexOutOfBoundsException.
     */
    public BitMatrix(int width, int height) {
        this.cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }
    
    public byte get(int x, int y) {
        return this.cells[y][x];
    }

    /**
     * The int is cast to byte, so 257 is stored as 1 and 255 as -1.
     */
    public void set(int x, int y, int value) {
        this.cells[y][x] = (byte) value;
    }
    
    public void set(int x, int y, boolean value) {
        this.cells[y][x] = (byte)(value ? 1 : 0);
    }
    
    /**
     * Each cell prints as two characters: " 0", " 1", or two spaces for any other value. Each row
     * ends with a newline, so a 2×1 matrix holding 1 and 5 prints " 1  \n".
     */
    @Override
    public String toString() {
        StringBuilder res = new StringBuilder(this.width * 2 * this.height + 2);
        int x = 0, y = 0;
        byte[] scan;
        while (y < this.height) {
            scan = this.cells[y];
            x = 0;
            while (x < this.width) {
                switch (scan[x]) {
                case 0:
                    res.append(" 0");
                    break;
                case 1:
                    res.append(" 1");
                    break;
                default:
                    res.append("  ");
                    break;
                }
                ++x;
            }
            res.append('\n');
            ++y;
        }
        return res.toString();
    }
}
