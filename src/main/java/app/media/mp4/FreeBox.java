/*
 * Entry with no fields of its own, so only the base entry header is read.
 */
package app.media.mp4;

import java.io.IOException;

import reader.ByteReaderBase;

public final class FreeBox extends AtomBase {

    public FreeBox(ByteReaderBase byteReaderBase) throws IOException {
        super(byteReaderBase);
    }
}
