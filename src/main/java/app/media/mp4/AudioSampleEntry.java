/*
 * Audio entry whose fields ContainerBox kind 2 reads after the base constructor has consumed the
 * entry header.
 */
package app.media.mp4;

import java.io.IOException;

import reader.ByteReaderBase;

public final class AudioSampleEntry extends AtomBase {
    public int bitsPerSample;
    public int channelCount;
    public int[] matrix;
    public int packetSize;
    public int sampleSize;
    public long sampleRate;

    public AudioSampleEntry(ByteReaderBase byteReaderBase) throws IOException {
        super(byteReaderBase);
    }
}
