package app.mediainfo;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import base.BaseActivity;
import logging.AppLog;
import exif.ExifInfo;
import model.ImageInfo;
import imageinfo.ImageInfoReader;
import resources.StringResolver;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import text.StringUtils;
import kotlin.Pair;
import com.media.images.R;

/**
 * Bottom sheet listing a file's details as title/value rows. Rows whose EXIF or media value is
 * empty are left out.
 */
public final class FileInfoDialog extends BottomSheetDialog {
    public final Uri fileUri;

    public FileInfoDialog(BaseActivity baseActivity, Uri uri) {
        super(baseActivity);
        this.fileUri = uri;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sheet_file_info);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        StringResolver labels = new StringResolver(context, 8);
        ArrayList rows = new ArrayList();
        Uri uri = this.fileUri;
        // With no uri the list stays empty, but the adapter and RecyclerView are still set up
        // below.
        if(uri != null) {
            ImageInfo imageInfo = ImageInfoReader.read(context.getContentResolver(), uri);
            ContentResolver contentResolver = context.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
            ExifInfo exifInfo = ExifInfo.read(contentResolver, uri);
            if (imageInfo != null) {
                rows.add(new Pair(labels.getString(R.string.info_name), imageInfo.displayName));
                String dateLabel = labels.getString(R.string.info_date);
                // Seconds-based timestamps take precedence over the millisecond one.
                long timestamp = imageInfo.dateModified > 0 ? imageInfo.dateModified * 1000 : (imageInfo.dateAdded > 0 ? imageInfo.dateAdded * 1000 : (imageInfo.dateTaken > 0 ? imageInfo.dateTaken : 0));
                // A zero timestamp shows an empty value rather than the zero-time date.
                rows.add(new Pair(dateLabel, timestamp > 0 ? DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM, Locale.getDefault()).format(new Date(timestamp)) : ""));
                if (!(exifInfo == null || exifInfo.location == null)) {
                    String location = labels.formatLocation(AppLog.parseCoordinate(exifInfo.location.latitude), AppLog.parseCoordinate(exifInfo.location.longitude));
                    if (!TextUtils.isEmpty(location)) {
                        rows.add(new Pair(labels.getString(R.string.info_location), location));
                    }
                }
                rows.add(new Pair(labels.getString(R.string.info_resolution), imageInfo.width + " x " + imageInfo.height + " " + labels.getString(R.string.info_px)));
                rows.add(new Pair(labels.getString(R.string.info_size), Formatter.formatFileSize(context, imageInfo.size)));
                // The data column is shown when present. Otherwise the value is a resource string,
                // "/" and the relative path; an empty relative path leaves a trailing slash.
                rows.add(new Pair(labels.getString(R.string.info_path), !TextUtils.isEmpty(!TextUtils.isEmpty(imageInfo.data) ? imageInfo.data : "") ? !TextUtils.isEmpty(imageInfo.data) ? imageInfo.data : "" : StringUtils.concat(labels.getString(R.string.storage_root_label), "/", !TextUtils.isEmpty(imageInfo.relativePath) ? imageInfo.relativePath : "")));
                String cameraModel = "";
                if (!(exifInfo == null || exifInfo.cameraModel == null)) {
                    cameraModel = exifInfo.cameraModel;
                }
                if (!TextUtils.isEmpty(cameraModel)) {
                    rows.add(new Pair(labels.getString(R.string.exif_make), cameraModel));
                }
                String focalLength = "";
                if (exifInfo != null) {
                    String rawFocalLength = exifInfo.focalLength;
                    // Only fractional focal lengths produce a row, dateLabel.g. "50/1" becomes "50.0 mm".
                    // A value without "/", with more than two parts or that fails to parse leaves
                    // the row out.
                    boolean hasFraction = StringsKt.contains(rawFocalLength, "/", false);
                    String formattedFocalLength = focalLength;
                    if (hasFraction) {
                        try {
                            List parts = StringsKt.split(rawFocalLength, new String[]{"/"}, false, 0);
                            if (parts.size() == 2) {
                                formattedFocalLength = (float) Float.parseFloat((String) parts.get(0)) / Float.parseFloat((String) parts.get(1)) + " mm";
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            formattedFocalLength = focalLength;
                        }
                    }
                    if (formattedFocalLength != null) {
                        focalLength = formattedFocalLength;
                    }
                }
                if (focalLength.length() > 0) {
                    rows.add(new Pair(labels.getString(R.string.exif_focal_length), focalLength));
                }
                String aperture = "";
                if (exifInfo == null || (aperture = exifInfo.aperture) == null) {
                    aperture = "";
                }
                if (aperture.length() > 0) {
                    rows.add(new Pair(labels.getString(R.string.exif_iso_speed), aperture));
                }
                String flash = "";
                if (exifInfo == null || (flash = exifInfo.flash) == null) {
                    flash = "";
                }
                if (flash.length() > 0) {
                    // The row appears whenever a flash value exists; its text depends only on
                    // isFlashFired.
                    rows.add(new Pair(labels.getString(R.string.exif_flash), labels.getString((exifInfo != null && exifInfo.isFlashFired()) ? R.string.exif_flash_fired : R.string.exif_flash_not_fired)));
                }
                String whiteBalance = "";
                if (exifInfo == null || (whiteBalance = exifInfo.whiteBalance) == null) {
                    whiteBalance = "";
                }
                String whiteBalanceLabel = "";
                // Only the values "0" and "1" map to a label; any other white balance value adds
                // no row.
                if (Intrinsics.areEqual(whiteBalance, "0")) {
                    whiteBalanceLabel = labels.getString(R.string.exif_white_balance_auto);
                } else if (Intrinsics.areEqual(whiteBalance, "1")) {
                    whiteBalanceLabel = labels.getString(R.string.exif_white_balance_manual);
                }
                if (!TextUtils.isEmpty(whiteBalanceLabel)) {
                    rows.add(new Pair(labels.getString(R.string.exif_white_balance), whiteBalanceLabel));
                }
                String exposureTime = "";
                if (exifInfo == null || (exposureTime = exifInfo.exposureTime) == null) {
                    exposureTime = "";
                }
                if (!TextUtils.isEmpty(exposureTime)) {
                    // The raw exposure value gets an "s" suffix, dateLabel.g. "0.01" shows as "0.01s".
                    rows.add(new Pair(labels.getString(R.string.exif_exposure_time), exposureTime + "s"));
                }
            }
        }
        this.adapter = new InfoAdapter(rows);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_list);
        RecyclerView layoutTarget = this.recyclerView;
        if (layoutTarget != null) {
            layoutTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        RecyclerView adapterTarget = this.recyclerView;
        if (adapterTarget != null) {
            adapterTarget.setAdapter(this.adapter);
        }
    }

   public InfoAdapter adapter;
    public RecyclerView recyclerView;
}
