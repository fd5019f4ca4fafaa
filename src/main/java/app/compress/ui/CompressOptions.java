package app.compress.ui;

/**
 * The chosen compress mode: kind 0 compresses automatically, kind 1 aims at size (in KB).
 */
public final class CompressOptions {
    public long size;
    public int kind;
}
