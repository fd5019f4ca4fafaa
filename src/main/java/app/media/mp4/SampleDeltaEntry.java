/*
 * One delta read by SampleTableBox; the count paired with it is discarded.
 */
package app.media.mp4;

public final class SampleDeltaEntry {
    public long sampleDelta;
}
