/*
 * Reads a full-box header and a 32-bit entry count, then parses that many entries in sequence into
 * children, using kind to pick each entry's layout. Entries carry no length, so each case must
 * consume exactly its entry's bytes. The reads whose results are dropped only advance past unkept
 * fields, and removing one would misalign every later entry.
 */
package app.media.mp4;

import java.io.IOException;
import java.util.ArrayList;

import reader.ByteReaderBase;

public final class ContainerBox extends FullBox {
    /**
     * Holds the AtomBase subclasses returned by parseEntry, in the order they were read.
     */
    public final ArrayList children;
    public long entryCount;
    public final int kind;

    public ContainerBox(ByteReaderBase byteReaderBase, Box box, int kind) throws IOException {
        super(byteReaderBase, box);
        this.kind = kind;
        long count = byteReaderBase.readUInt32();
        this.entryCount = count;
        // A count above Integer.MAX_VALUE resets entryCount to 0 and reads no entries, leaving the
        // reader just after the count.
        if (count > Integer.MAX_VALUE) {
            entryCount = 0;
            children = new ArrayList();
        } else {
            children = new ArrayList();
            // An IOException from any entry propagates out of the constructor, so no partly filled
            // list survives.
            for (int i = 0; i < this.entryCount; i++) {
                children.add(parseEntry(byteReaderBase));
            }
        }
    }

    // the kind given at construction selects the entry layout
    public final AtomBase parseEntry(ByteReaderBase byteReaderBase) throws IOException {
        switch (this.kind) {
            case 0: {
                // Kind 0 reads the header only, then discards one trailing 32-bit value.
                FreeBox freeBox = new FreeBox(byteReaderBase);
                byteReaderBase.readUInt32();
                return freeBox;
            }
            case 1: {
                // Kind 1 keeps just the fourth and fifth 16-bit fields, as timescale and duration.
                HandlerBox handlerBox = new HandlerBox(byteReaderBase);
                byteReaderBase.readUInt16();
                byteReaderBase.readUInt16();
                byteReaderBase.readInt16();
                handlerBox.timescale = byteReaderBase.readUInt16();
                handlerBox.duration = byteReaderBase.readUInt16();
                byteReaderBase.readUInt16();
                byteReaderBase.readUInt16();
                byteReaderBase.readUInt32();
                return handlerBox;
            }
            case 2: {
                AudioSampleEntry audioSampleEntry = new AudioSampleEntry(byteReaderBase);
                // Kind 2 reads sampleRate as a full 64-bit value and the matrix as three unsigned
                // 16-bit values.
                audioSampleEntry.channelCount = byteReaderBase.readInt16();
                byteReaderBase.skip(1);
                byteReaderBase.skip(1);
                byteReaderBase.skip(4);
                audioSampleEntry.sampleRate = byteReaderBase.readInt64();
                byteReaderBase.skip(4);
                audioSampleEntry.sampleSize = byteReaderBase.readInt32();
                audioSampleEntry.bitsPerSample = byteReaderBase.readInt8();
                audioSampleEntry.packetSize = byteReaderBase.readInt8();
                audioSampleEntry.matrix = new int[]{byteReaderBase.readUInt16(), byteReaderBase.readUInt16(), byteReaderBase.readUInt16()};
                return audioSampleEntry;
            }
            case 3: {
                VideoSampleEntry videoSampleEntry = new VideoSampleEntry(byteReaderBase);
                videoSampleEntry.width = byteReaderBase.readInt16();
                videoSampleEntry.height = byteReaderBase.readInt16();
                videoSampleEntry.colorMatrix = new int[]{byteReaderBase.readUInt16(), byteReaderBase.readUInt16(), byteReaderBase.readUInt16()};
                videoSampleEntry.frameDuration = byteReaderBase.readInt64();
                byteReaderBase.skip(8);
                videoSampleEntry.bitDepth = byteReaderBase.readUInt16();
                videoSampleEntry.depth = byteReaderBase.readUInt16();
                byteReaderBase.skip(1);
                byteReaderBase.skip(2);
                videoSampleEntry.clap = new int[]{byteReaderBase.readUInt16(), byteReaderBase.readUInt16(), byteReaderBase.readUInt16()};
                // The compressor name is length-prefixed: an 8-bit length n is followed by n
                // characters, so a length byte of 5 reads a 5-character name.
                videoSampleEntry.compressorName = byteReaderBase.readString(byteReaderBase.readUInt8());
                return videoSampleEntry;
            }
            case 4: {
                // Kind 4 keeps only syncFlags; the other skips and reads just advance the reader.
                SyncSampleBox syncSampleBox = new SyncSampleBox(byteReaderBase);
                byteReaderBase.skip(4);
                syncSampleBox.syncFlags = byteReaderBase.readInt16();
                byteReaderBase.readInt16();
                byteReaderBase.readInt16();
                byteReaderBase.readInt8();
                byteReaderBase.skip(1);
                return syncSampleBox;
            }
            // Every kind other than 0 to 4, negative ones included, parses a MovieHeaderBox; its
            // title is 4 characters and its description a fixed 32.
            default: {
                MovieHeaderBox movieHeaderBox = new MovieHeaderBox(byteReaderBase);
                byteReaderBase.readUInt16();
                byteReaderBase.readUInt16();
                movieHeaderBox.title = byteReaderBase.readString(4);
                movieHeaderBox.creationTime = byteReaderBase.readUInt32();
                movieHeaderBox.modificationTime = byteReaderBase.readUInt32();
                movieHeaderBox.trackId = byteReaderBase.readUInt16();
                movieHeaderBox.layer = byteReaderBase.readUInt16();
                movieHeaderBox.movieDuration = byteReaderBase.readUInt32();
                movieHeaderBox.preferredRate = byteReaderBase.readUInt32();
                byteReaderBase.readUInt32();
                byteReaderBase.readUInt16();
                movieHeaderBox.description = byteReaderBase.readString(32);
                movieHeaderBox.volume = byteReaderBase.readUInt16();
                movieHeaderBox.nextTrackId = byteReaderBase.readInt32();
                return movieHeaderBox;
            }
        }
    }
}
