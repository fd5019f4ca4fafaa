/*
 * Rebuilds parcelled objects for one of three types, so one class can serve as the CREATOR of all
 * three, with kind chosen at construction. createFromParcel and newArray switch on the same kind,
 * so a given instance always builds and sizes arrays of one type. ImageResult and StitchItem are
 * read field by field here, while ImageFormat reads its own fields through its Parcel constructor.
 */
package parcel;

import android.graphics.RectF;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.compress.ui.ImageResult;
import app.convert.coroutines.ImageFormat;
import app.movie.StitchItem;
import model.ImageItem;

/**
 * Parcelable.Creator shared by several classes; kind tells which: 3 ImageResult, 4 StitchItem,
 * 13 ImageFormat. Each reads the fields in the order its writeToParcel writes them.
 */
public final class ImageResultCreator implements Parcelable.Creator {
    public final int kind;

    public ImageResultCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 3: {
                ImageResult result = new ImageResult();
                result.uri = parcel.readParcelable(Uri.class.getClassLoader());
                result.size = parcel.readLong();
                result.width = parcel.readInt();
                result.height = parcel.readInt();
                // A boolean travels as one byte: any non-zero byte reads as true.
                result.skip = parcel.readByte() != 0;
                result.spentMillis = parcel.readLong();
                result.error = parcel.readString();
                return result;
            }
            case 4: {
                // Nested parcelables are read with their own class's loader so the parcel can find
                // ImageItem and RectF.
                ImageItem image = parcel.readParcelable(ImageItem.class.getClassLoader());
                int width = parcel.readInt();
                int height = parcel.readInt();
                RectF area = parcel.readParcelable(RectF.class.getClassLoader());
                return new StitchItem(image, width, height, area);
            }
            default:
                // Every kind other than 3 or 4 lands here, not only 13.
                return new ImageFormat(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 3:
                return new ImageResult[size];
            case 4:
                return new StitchItem[size];
            default:
                return new ImageFormat[size];
        }
    }
}
