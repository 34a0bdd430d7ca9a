/*
 * Splits the text given to setData into lines; each getter reads one fixed line and keeps the text
 * between its first and second '=', so setData must run before any getter.
 */
package com.beldevia.dgybl;

// Reads newline-separated "key=value" lines and returns the values by line position.
public final class ChunkDecoder {
    private String[] entries;

    /**
     * For example, fileName(3) returns "file3".
     */
    public static String fileName(int i) {
        return "file" + i;
    }

    public final int getThirdInt() {
        // Integer.valueOf throws NumberFormatException when that text is not an integer.
        return Integer.valueOf(this.entries[2].split("=")[1]);
    }

    public final void setData(String str) {
        this.entries = str.split("\n");
    }

    public final int getSecondInt() {
        return Integer.valueOf(this.entries[1].split("=")[1]);
    }

    public final String getFourthString() {
        return this.entries[3].split("=")[1];
    }

    public final byte[] getFirstBytes() {
        return this.entries[0].split("=")[1].getBytes();
    }
}
