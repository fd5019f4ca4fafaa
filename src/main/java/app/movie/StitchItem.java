/*
 * Parcelable record of one stitch input: the source image, a width and a height, and a float
 * rectangle area, written to a parcel in that order.
 */
package app.movie;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import model.ImageItem;
import parcel.ImageResultCreator;

public final class StitchItem implements Parcelable {

    /**
     * Variant 4 of a shared creator rebuilds instances, and its read order has to match
     * writeToParcel.
     */
    public static final Parcelable.Creator<StitchItem> CREATOR = new ImageResultCreator(4);
    public final ImageItem image;
    public final int width;
    public final int height;
    public final RectF area;

    public StitchItem(ImageItem image, int imageWidth, int imageHeight, RectF area) {
        // image and area must be non-null; width and height are stored without checks.
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(area, "area");
        this.image = image;
        this.width = imageWidth;
        this.height = imageHeight;
        this.area = area;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "StitchItem(image=" + this.image + ", width=" + this.width + ", height=" + this.height + ", area=" + this.area + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order is the contract with CREATOR; reordering these calls makes unparcelling
        // misread fields.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeParcelable(this.image, flags);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeParcelable(this.area, flags);
    }
}
