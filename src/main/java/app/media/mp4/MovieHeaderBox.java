/*
 * Entry filled field by field by the default branch of ContainerBox.parseEntry; its own
 * constructor reads nothing beyond the base entry header.
 */
package app.media.mp4;

import java.io.IOException;

import reader.ByteReaderBase;

public final class MovieHeaderBox extends AtomBase {
    public String title;
    public long creationTime;
    public String description;
    public long modificationTime;
    public int layer;
    public int nextTrackId;
    public long movieDuration;
    public int volume;
    public int trackId;
    public long preferredRate;

    public MovieHeaderBox(ByteReaderBase byteReaderBase) throws IOException {
        super(byteReaderBase);
    }
}
