/*
 * Entry holding timescale and duration, which ContainerBox kind 1 reads after the base header.
 */
package app.media.mp4;

import java.io.IOException;

import reader.ByteReaderBase;

public final class HandlerBox extends AtomBase {
    public int duration;
    public int timescale;

    public HandlerBox(ByteReaderBase byteReaderBase) throws IOException {
        super(byteReaderBase);
    }
}
