package utils;

/**
 * Small arithmetic helpers for the stitch strip.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Pixel length of the span from start to end (fractions 0..1) of a full length, plus round:
     * end 0.75, start 0.25, full 1000 and round 0.5 give 500.5.
     */
    public static float spanLength(float end, float start, int full, float round) {
        return (end - start) * full + round;
    }
}
