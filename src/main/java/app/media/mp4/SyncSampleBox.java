/*
 * Entry whose only kept field, syncFlags, is read by ContainerBox kind 4.
 */
package app.media.mp4;

import java.io.IOException;

import reader.ByteReaderBase;

public final class SyncSampleBox extends AtomBase {
    public int syncFlags;

    public SyncSampleBox(ByteReaderBase byteReaderBase) throws IOException {
        super(byteReaderBase);
    }
}
