/*
 * Copies an already parsed Box header, then reads and discards version and flags so subclass
 * bodies start right after them.
 */
package app.media.mp4;

import java.io.IOException;

import reader.ByteReaderBase;

public abstract class FullBox extends Box {

    public FullBox(ByteReaderBase byteReaderBase, Box box) throws IOException {
        super(box);
        // version byte, then the flags
        byteReaderBase.readUInt8();
        byteReaderBase.readBytes(3);
    }
}
