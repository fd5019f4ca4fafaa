/*
 * Passes a convert request between screens as a Parcelable: writeToParcel writes format, images,
 * quality, color and filename in that order, and CREATOR rebuilds the object through the Parcel
 * constructor, which reads them back in the same order.
 */
package app.convert.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.convert.coroutines.ImageFormat;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * What the convert screen asks for: the target format, the images in order, the quality (0-100),
 * the background colour for transparent areas and the output file name (empty means a timestamp).
 */
public final class ConvertRequest implements Parcelable {
    public static final Parcelable.Creator<ConvertRequest> CREATOR = new Parcelable.Creator<ConvertRequest>() {
        @Override
        public ConvertRequest createFromParcel(Parcel parcel) {
            return new ConvertRequest(parcel);
        }

        @Override
        public ConvertRequest[] newArray(int size) {
            return new ConvertRequest[size];
        }
    };
    public ImageFormat format;
    public ArrayList<LocalMedia> images;
    public int quality = 100;
    public int color;
    public String filename = "";

    /**
     * Only format and images are set here, so quality stays 100, color 0 and filename empty until
     * the caller changes them.
     */
    public ConvertRequest(ImageFormat format, ArrayList images) {
        this.format = format;
        this.images = images;
    }

    /**
     * Must read in exactly the order writeToParcel writes; if one side is reordered alone, later
     * values shift, e.g. quality would land in color.
     */
    ConvertRequest(Parcel parcel) {
        this.format = parcel.readParcelable(ImageFormat.class.getClassLoader());
        this.images = parcel.createTypedArrayList(LocalMedia.CREATOR);
        this.quality = parcel.readInt();
        this.color = parcel.readInt();
        this.filename = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.format, flags);
        parcel.writeTypedList(this.images);
        parcel.writeInt(this.quality);
        parcel.writeInt(this.color);
        parcel.writeString(this.filename);
    }
}
