/*
 * Parcelable record of one image's outcome from a compression task. On success it holds the saved
 * uri, the byte size and the pixel size. On failure it holds an error message. When the image
 * already met the target, it holds a skip flag with the original size. The task fills in
 * spentMillis after construction.
 */
package app.compress.ui;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import text.StringUtils;
import parcel.ImageResultCreator;

public final class ImageResult implements Parcelable {
    public static final Parcelable.Creator<ImageResult> CREATOR = new ImageResultCreator(3);
    public long size;
    public Uri uri;
    public int width;
    public int height;
    public String error;
    public long spentMillis;
    public boolean skip;

    public ImageResult(Uri uri, long size, int width, int height) {
        this.uri = uri;
        this.size = size;
        this.width = width;
        this.height = height;
    }

    public ImageResult(String error) {
        this.error = error;
    }

    /**
     * Skip result: marks an image left as it was, keeping only its original size.
     */
    public ImageResult(long size) {
        this.skip = true;
        this.size = size;
    }

    public ImageResult() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ImageResult{uri=");
        builder.append(uri);
        builder.append(", size=");
        builder.append(size);
        builder.append(", width=");
        builder.append(width);
        builder.append(", height=");
        builder.append(height);
        builder.append(", skip=");
        builder.append(skip);
        builder.append(", spent=");
        builder.append(spentMillis);
        builder.append(", error='");
        String ch = "'}";
        return StringUtils.appendTo(error, ch, builder);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flag) {
        // The write order is the wire format: a reader must take uri, size, width, height, the
        // skip byte, spentMillis and error in this same order.
        dest.writeParcelable(uri, flag);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
        // The boolean goes out as a byte, 1 for true and 0 for false.
        dest.writeByte((byte) (skip ? 1 : 0));
        dest.writeLong(spentMillis);
        dest.writeString(error);
    }
}
