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

/**
 * Bottom sheet listing a file's details as title/value rows. Rows whose EXIF or media value is
 * empty are left out.
 */
public final class FileInfoActivity extends BottomSheetDialog {
    public final Uri fileUri;

    public FileInfoActivity(BaseActivity baseActivity, Uri uri) {
        super(baseActivity);
        this.fileUri = uri;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558498);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        StringResolver strUtils = new StringResolver(context, 8);
        ArrayList arrayList = new ArrayList();
        Uri uri = this.fileUri;
        // With no uri the list stays empty, but the adapter and RecyclerView are still set up
        // below.
        if(uri != null) {
            ImageInfo imageInfo = ImageInfoReader.readInfo(context.getContentResolver(), uri);
            ContentResolver contentResolver = context.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
            ExifInfo exifInfo = ExifInfo.read(contentResolver, uri);
            if (imageInfo != null) {
                arrayList.add(new Pair(strUtils.getString(2131951732), imageInfo.displayName));
                String e = strUtils.getString(2131951711);
                // Seconds-based timestamps take precedence over the millisecond one.
                long c = imageInfo.dateModified > 0 ? imageInfo.dateModified * 1000 : (imageInfo.dateAdded > 0 ? imageInfo.dateAdded * 1000 : (imageInfo.dateTaken > 0 ? imageInfo.dateTaken : 0));
                // A zero timestamp shows an empty value rather than the zero-time date.
                arrayList.add(new Pair(e, c > 0 ? DateFormat.getDateTimeInstance(1, 2, Locale.getDefault()).format(new Date(c)) : ""));
                if (!(exifInfo == null || exifInfo.location == null)) {
                    String c2 = strUtils.formatLocation(AppLog.convertCoordinate(exifInfo.location.latitude), AppLog.convertCoordinate(exifInfo.location.longitude));
                    if (!TextUtils.isEmpty(c2)) {
                        arrayList.add(new Pair(strUtils.getString(2131951647), c2));
                    }
                }
                arrayList.add(new Pair(strUtils.getString(2131951794), imageInfo.width + " x " + imageInfo.height + " " + strUtils.getString(2131951780)));
                arrayList.add(new Pair(strUtils.getString(2131951735), Formatter.formatFileSize(context, imageInfo.size)));
                // The data column is shown when present. Otherwise the value is a resource string,
                // "/" and the relative path; an empty relative path leaves a trailing slash.
                arrayList.add(new Pair(strUtils.getString(2131951811), !TextUtils.isEmpty(!TextUtils.isEmpty(imageInfo.data) ? imageInfo.data : "") ? !TextUtils.isEmpty(imageInfo.data) ? imageInfo.data : "" : StringUtils.concat(strUtils.getString(2131951779), "/", !TextUtils.isEmpty(imageInfo.relativePath) ? imageInfo.relativePath : "")));
                String str = "";
                if (!(exifInfo == null || exifInfo.cameraModel == null)) {
                    str = exifInfo.cameraModel;
                }
                if (!TextUtils.isEmpty(str)) {
                    arrayList.add(new Pair(strUtils.getString(2131951862), str));
                }
                String str2 = "";
                if (exifInfo != null) {
                    String str3 = exifInfo.focalLength;
                    // Only fractional focal lengths produce a row, e.g. "50/1" becomes "50.0 mm".
                    // A value without "/", with more than two parts or that fails to parse leaves
                    // the row out.
                    boolean hasFraction = StringsKt.contains(str3, "/", false);
                    String str4 = str2;
                    if (hasFraction) {
                        try {
                            List parts = StringsKt.split(str3, new String[]{"/"}, false, 0);
                            if (parts.size() == 2) {
                                str4 = (float) Float.parseFloat((String) parts.get(0)) / Float.parseFloat((String) parts.get(1)) + " mm";
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            str4 = str2;
                        }
                    }
                    if (str4 != null) {
                        str2 = str4;
                    }
                }
                if (str2.length() > 0) {
                    arrayList.add(new Pair(strUtils.getString(2131951877), str2));
                }
                String str5 = "";
                if (exifInfo == null || (str5 = exifInfo.aperture) == null) {
                    str5 = "";
                }
                if (str5.length() > 0) {
                    arrayList.add(new Pair(strUtils.getString(2131951893), str5));
                }
                String str6 = "";
                if (exifInfo == null || (str6 = exifInfo.flash) == null) {
                    str6 = "";
                }
                if (str6.length() > 0) {
                    // The row appears whenever a flash value exists; its text depends only on
                    // isFlashFired.
                    arrayList.add(new Pair(strUtils.getString(2131951736), strUtils.getString((exifInfo != null && exifInfo.isFlashFired()) ? 2131951854 : 2131951853)));
                }
                String str7 = "";
                if (exifInfo == null || (str7 = exifInfo.whiteBalance) == null) {
                    str7 = "";
                }
                String str8 = "";
                // Only the values "0" and "1" map to a label; any other white balance value adds
                // no row.
                if (Intrinsics.areEqual(str7, "0")) {
                    str8 = strUtils.getString(2131952178);
                } else if (Intrinsics.areEqual(str7, "1")) {
                    str8 = strUtils.getString(2131952179);
                }
                if (!TextUtils.isEmpty(str8)) {
                    arrayList.add(new Pair(strUtils.getString(2131952177), str8));
                }
                String str9 = "";
                if (exifInfo == null || (str9 = exifInfo.exposureTime) == null) {
                    str9 = "";
                }
                if (!TextUtils.isEmpty(str9)) {
                    // The raw exposure value gets an "s" suffix, e.g. "0.01" shows as "0.01s".
                    arrayList.add(new Pair(strUtils.getString(2131951870), str9 + "s"));
                }
            }
        }
        this.adapter = new InfoAdapter(arrayList);
        this.recyclerView = (RecyclerView) findViewById(2131362333);
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(this.adapter);
        }
    }

   public InfoAdapter adapter;
    public RecyclerView recyclerView;
}
