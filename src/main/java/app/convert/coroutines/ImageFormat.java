/*
 * Output image format: a display name, a file extension and a selected flag. It is written to a
 * Parcel as name, extension, then the flag as one byte, and read back in that order. Two formats
 * are equal when their names and extensions match, whatever their selected state.
 */
package app.convert.coroutines;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ImageResultCreator;

public final class ImageFormat implements Parcelable {
    /**
     * Builds instances when reading from a Parcel; its reads must follow the write order in
     * writeToParcel.
     */
    public static final Parcelable.Creator<ImageFormat> CREATOR = new ImageResultCreator(13);
    public final String extension;
    public final String name;
    public boolean selected;

    // The int argument is unused; this constructor creates the format already selected
    public ImageFormat(int i, String formatName, String fileExtension) {
        this.name = formatName;
        this.extension = fileExtension;
        this.selected = true;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ImageFormat) {
            ImageFormat imageFormat = (ImageFormat) obj;
            // The selected flag is left out, so a selected and an unselected JPG compare equal.
            if (imageFormat.name.equals(this.name) && imageFormat.extension.equals(this.extension)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.extension);
        // The flag is stored as byte 1 or 0 and read back as true for any nonzero byte.
        parcel.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public ImageFormat(Parcel parcel) {
        this.selected = false;
        this.name = parcel.readString();
        this.extension = parcel.readString();
        this.selected = parcel.readByte() != 0;
    }

    /**
     * A format built this way starts unselected.
     */
    public ImageFormat(String formatName, String fileExtension) {
        this.selected = false;
        this.name = formatName;
        this.extension = fileExtension;
    }
}
