/*
 * Holds one image's uri together with its size, MIME type, name and pixel dimensions, and can be
 * sent through a Parcel. Only the uri and those five fields are written; entries is not. A copy
 * rebuilt by CREATOR therefore has null entries, and getMetadata returns null until entries is set
 * again.
 */
package model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Size;

import java.util.ArrayList;

/**
 * One picked or saved image: its content Uri with what the media store tells of it, and the EXIF
 * entries read from it (not parcelled).
 */
public final class ImageItem implements Parcelable {
    public static final Parcelable.Creator<ImageItem> CREATOR = new Parcelable.Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel parcel) {
            // Reads the fields in exactly the order writeToParcel writes them: uri, size,
            // mimeType, name, width, height. Any change to one side must be mirrored on the other.
            ImageItem item = new ImageItem((Uri) parcel.readParcelable(Uri.class.getClassLoader()));
            item.size = parcel.readLong();
            item.mimeType = parcel.readString();
            item.name = parcel.readString();
            item.width = parcel.readInt();
            item.height = parcel.readInt();
            return item;
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    public final Uri uri;
    public long size;
    public String mimeType = "";
    public String name;
    public int width;
    public int height;
    public ArrayList entries;

    public ImageItem(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public ArrayList getMetadata() {
        return entries;
    }

    /**
     * Builds a new Size from the current width and height on each call; both are 0 until set.
     */
    public Size size() {
        return new Size(width, height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(uri, flags);
        parcel.writeLong(size);
        parcel.writeString(mimeType);
        parcel.writeString(name);
        parcel.writeInt(width);
        parcel.writeInt(height);
    }
}
