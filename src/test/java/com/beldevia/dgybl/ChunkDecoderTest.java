/*
 * Tests ChunkDecoder, which takes newline-separated key=value lines and reads the value of each
 * fixed line as bytes, an int or a string. Before setData, or past the last line given, the
 * getters throw.
 */
package com.beldevia.dgybl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ChunkDecoderTest {

    @Test
    public void readsTheValuesByLinePosition() {
        ChunkDecoder decoder = new ChunkDecoder();
        decoder.setData("name=abc\ncount=12\nlevel=7=9\ntitle=hero");
        assertArrayEquals("abc".getBytes(), decoder.getFirstBytes());
        assertEquals(12, decoder.getSecondInt());
        // "level=7=9" reads as 7: only the text between the first and second '=' is used.
        assertEquals(7, decoder.getThirdInt());
        assertEquals("hero", decoder.getFourthString());
    }

    @Test
    public void gettersThrowWithoutEnoughLines() {
        ChunkDecoder decoder = new ChunkDecoder();
        assertThrows(NullPointerException.class, decoder::getFirstBytes);
        decoder.setData("name=abc");
        assertThrows(ArrayIndexOutOfBoundsException.class, decoder::getSecondInt);
    }
}
