package model;

import android.net.Uri;

/**
 * A result row of the result screen: the id and uri it was loaded for and the media info read.
 */
public final class MediaEntry {
    public final long id;
    public final Uri uri;
    public final ImageInfo info;

    public MediaEntry(long id, Uri uri, ImageInfo info) {
        this.id = id;
        this.uri = uri;
        this.info = info;
    }
}
