/*
 * Carries one image job's source uri, saved-copy uri, error text and id between components as a
 * Parcelable. writeToParcel and CREATOR must keep the same field order (uri, outputUri, error,
 * id), or unparcelled results come back with mixed-up fields.
 */
package model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outcome of one job on one image: uri is the source, outputUri the saved copy (null on
 * failure) and error the failure message.
 */
public final class ClearResult implements Parcelable {
    public Uri uri;
    public Uri outputUri;
    public String error;
    public long id;

    public ClearResult(Uri uri) {
        this.uri = uri;
    }

    public static final Parcelable.Creator<ClearResult> CREATOR = new Parcelable.Creator<ClearResult>() {
        @Override
        public ClearResult createFromParcel(Parcel in) {
            // The source uri is read first because the constructor needs it. outputUri comes back
            // null when none was written.
            ClearResult result = new ClearResult((Uri) in.readParcelable(Uri.class.getClassLoader()));
            result.outputUri = in.readParcelable(Uri.class.getClassLoader());
            result.error = in.readString();
            result.id = in.readLong();
            return result;
        }

        @Override
        public ClearResult[] newArray(int size) {
            return new ClearResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeParcelable(outputUri, flags);
        dest.writeString(error);
        dest.writeLong(id);
    }
}
