/*
 * Entry filled by ContainerBox kind 3 after the base header, covering dimensions, two three-value
 * arrays, frame duration, depths and a length-prefixed compressor name.
 */
package app.media.mp4;

import java.io.IOException;

import reader.ByteReaderBase;

public final class VideoSampleEntry extends AtomBase {
    public int bitDepth;
    public String compressorName;
    public int depth;
    public long frameDuration;
    public int height;
    public int width;
    public int[] colorMatrix;
    public int[] clap;

    public VideoSampleEntry(ByteReaderBase byteReaderBase) throws IOException {
        super(byteReaderBase);
    }
}
