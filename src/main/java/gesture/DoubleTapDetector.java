package gesture;

/**
 * Told of each tap released on a view; tapPending says whether the previous release came within
 * 300 ms, i.e. whether this tap completes a double tap.
 */
public abstract class DoubleTapDetector {
    public long lastTapTime;
    public boolean tapPending;

    public abstract void onTap();
}
