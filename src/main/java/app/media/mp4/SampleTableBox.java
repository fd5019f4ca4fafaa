/*
 * Reads a full-box header, a 32-bit count, and then that many pairs of 32-bit values. Only the
 * second value of each pair is kept, as a SampleDeltaEntry. A count of 2147483647 or more yields
 * an empty list and reads nothing further.
 */
package app.media.mp4;

import java.io.IOException;
import java.util.ArrayList;

import reader.ByteReader;

public final class SampleTableBox extends FullBox {
    public final ArrayList entries;

    public SampleTableBox(ByteReader byteReader, Box box) throws IOException {
        super(byteReader, box);
        long countToRead = byteReader.readUInt32();
        if (countToRead < 2147483647L) {
            entries = new ArrayList();
            for (int n = 0; n < countToRead; n++) {
                SampleDeltaEntry entry = new SampleDeltaEntry();
                byteReader.readUInt32();
                entry.sampleDelta = byteReader.readUInt32();
                entries.add(entry);
            }
        } else {
            entries = new ArrayList();
        }
    }
}
