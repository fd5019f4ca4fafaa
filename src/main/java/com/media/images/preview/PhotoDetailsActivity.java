package com.media.images.preview;

import androidx.core.content.ContextCompat;

import imageinfo.ImageInfoReader;

import base.BaseActivity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.drew.metadata.Directory;
import com.drew.metadata.Tag;
import com.google.android.material.appbar.MaterialToolbar;

import utils.AppUtils;

import app.preview2.PhotoDetailsViewFinder;

import app.pdf.ClickHandler;

import androidx.core.content.IntentCompat;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import exif.ExifInfo;
import exif.GpsInfo;
import model.ImageInfo;

import logging.AppLog;

import resources.StringResolver;

/**
 * Shows the size and dimensions of one image, plus its GPS and EXIF tags as striped label/value
 * tables.
 */
public final class PhotoDetailsActivity extends BaseActivity {
    public static final int DEFAULT_ID = 0;
    public Uri uri;
    public ExifInfo metadata;
    public final Lazy imageView$delegate = AppUtils.lazy(new PhotoDetailsViewFinder(this, 0));
    public final Lazy sizeView$delegate = AppUtils.lazy(new PhotoDetailsViewFinder(this, 6));
    public final Lazy dimensionsView$delegate = AppUtils.lazy(new PhotoDetailsViewFinder(this, 7));
    public final Lazy nameView$delegate = AppUtils.lazy(new PhotoDetailsViewFinder(this, 4));
    public final Lazy exifLayout$delegate = AppUtils.lazy(new PhotoDetailsViewFinder(this, 2));
    public final Lazy gpsLayout$delegate = AppUtils.lazy(new PhotoDetailsViewFinder(this, 3));
    public final Lazy closeView$delegate;

    public PhotoDetailsActivity() {
        // Created but never used.
        new PhotoDetailsViewFinder(this, 5);
        closeView$delegate = AppUtils.lazy(new PhotoDetailsViewFinder(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return 2131558439;
    }

    @Override
    public final void initContent() {
        // Every Throwable is rethrown unchanged through sneakyThrow. This lets checked exceptions
        // such as those from openInputStream leave initViews without a throws clause.
        try {
            setSupportActionBar((MaterialToolbar) findViewById(2131362487));
            setupToolbar();
            setTitle("");
            // From API 33 the untyped getParcelableExtra is deprecated, so the extra is read
            // through IntentHelper there.
            if (Build.VERSION.SDK_INT >= 33) {
                this.uri = IntentCompat.getParcelableExtra(this.getIntent(), "_data", Uri.class);
            }
            else {
                this.uri = (Uri) this.getIntent().getParcelableExtra("_data");
            }
            // Falls back to a share intent. A non-Uri EXTRA_STREAM is treated as absent.
            if (this.uri == null && Intrinsics.areEqual(this.getIntent().getAction(), "android.intent.action.SEND")) {
                final Parcelable extras = this.getIntent().getParcelableExtra("android.intent.extra.STREAM");
                Uri parcelable;
                if (extras instanceof Uri) {
                    parcelable = (Uri) extras;
                }
                else {
                    parcelable = null;
                }
                this.uri = parcelable;
            }
            // With no URI from either source, the screen closes silently with no toast.
            if (this.uri == null) {
                this.finish();
                return;
            }
            Object o = this.closeView$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(o, "getValue(...)");
            ((ImageView) o).setOnClickListener((View.OnClickListener) new ClickHandler(5, this));
            // A null info ends in the "File parsing failed." toast, and nothing below it runs.
            final ImageInfo info = ImageInfoReader.read(this.getContentResolver(), this.uri);
            if (info != null) {
                final ContentResolver contentResolver = this.getContentResolver();
                Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
                final Uri uri = this.uri;
                Intrinsics.checkNotNull(uri);
                // metadata may be null. In that case only the image, dimensions, size and name are
                // filled, and addInfoRows is never called, so neither table gets its empty
                // placeholder.
                this.metadata = ExifInfo.read(contentResolver, uri);
                Glide.with(this).load(this.uri).into((ImageView) this.imageView$delegate.getValue());
                final StringBuilder sb = new StringBuilder();
                // For example, width 4000 and height 3000 give "4000x3000".
                sb.append(info.width);
                sb.append('x');
                sb.append(info.height);
                final String string = sb.toString();
                Object o2 = this.dimensionsView$delegate.getValue();
                Intrinsics.checkNotNullExpressionValue(o2, "getValue(...)");
                ((TextView) o2).setText((CharSequence) string);
                Object o3 = this.sizeView$delegate.getValue();
                Intrinsics.checkNotNullExpressionValue(o3, "getValue(...)");
                ((TextView) o3).setText((CharSequence) Formatter.formatFileSize((Context) this, info.size));
                final ExifInfo metadata = this.metadata;
                String nameText;
                // The name row shows the EXIF artist, or "-" when it is null or empty.
                if (metadata == null || (nameText = metadata.artist) == null) {
                    nameText = "";
                }
                final Object o4 = this.nameView$delegate.getValue();
                Intrinsics.checkNotNullExpressionValue(o4, "getValue(...)");
                ((TextView) o4).setText((CharSequence) (TextUtils.isEmpty((CharSequence) nameText) ? "-" : nameText));
                final ExifInfo metadata2 = this.metadata;
                if (metadata2 != null) {
                    final StringResolver localizer = new StringResolver(this, 8);
                    final GpsInfo gps = metadata2.gps;
                    // A null gps throws here, and the exception leaves initViews through the catch
                    // below.
                    Intrinsics.checkNotNullParameter(gps, "gps");
                    final ArrayList<Pair> list = new ArrayList<Pair>();
                    // These parsed values feed the combined location row at the end, even when the
                    // raw strings are empty.
                    final double latitude = AppLog.parseCoordinate(gps.latitude);
                    final double longitude = AppLog.parseCoordinate(gps.longitude);
                    final String latitudeLabel = localizer.getLabel(2131951897);
                    String latitudeText = "";
                    // An empty raw coordinate leaves the text empty, which drops the row.
                    // Otherwise it shows five decimals in the default locale, so 48.858370 becomes
                    // "48.85837", or "48,85837" in a comma-decimal locale.
                    if (!TextUtils.isEmpty((CharSequence) gps.latitude)) {
                        latitudeText = String.format(Locale.getDefault(), "%.5f", AppLog.parseCoordinate(gps.latitude));
                    }
                    // Rows appear in the order pairs are added to the list.
                    list.add(new Pair((Object) latitudeLabel, (Object) latitudeText));
                    list.add(new Pair((Object) localizer.getLabel(2131951898), (Object) gps.latitudeRef));
                    final String longitudeLabel = localizer.getLabel(2131951901);
                    String longitudeText = "";
                    if (!TextUtils.isEmpty((CharSequence) gps.longitude)) {
                        longitudeText = String.format(Locale.getDefault(), "%.5f", AppLog.parseCoordinate(gps.longitude));
                    }
                    list.add(new Pair((Object) longitudeLabel, (Object) longitudeText));
                    list.add(new Pair((Object) localizer.getLabel(2131951900), (Object) gps.longitudeRef));
                    list.add(new Pair((Object) localizer.getLabel(2131951648), (Object) gps.altitude));
                    list.add(new Pair((Object) localizer.getLabel(2131951649), (Object) gps.altitudeRef));
                    list.add(new Pair((Object) localizer.getLabel(2131951885), (Object) gps.dateStamp));
                    list.add(new Pair((Object) localizer.getLabel(2131951887), (Object) gps.timeStamp));
                    list.add(new Pair((Object) localizer.getLabel(2131951647), (Object) localizer.formatLocation(latitude, longitude)));
                    final Object o5 = this.gpsLayout$delegate.getValue();
                    Intrinsics.checkNotNullExpressionValue(o5, "getValue(...)");
                    // true selects the GPS placeholder layout if no row is shown.
                    this.addInfoRows(list, (LinearLayout) o5, true);
                    final Resources resources = this.getResources();
                    final ArrayList<Pair> list2 = new ArrayList<Pair>();
                    final String orientationLabel = localizer.getLabel(2131952009);
                    String defaultString = null;
                    // Each case prefers the string resource and uses the English text only when
                    // resources are unavailable. Any value not listed, including 0, shows as
                    // "Normal".
                    switch (metadata2.orientation) {
                        default: {
                            if (resources != null) {
                                defaultString = resources.getString(2131952012);
                                if (defaultString != null) {
                                    break;
                                }
                            }
                            defaultString = "Normal";
                            break;
                        }
                        case 8: {
                            if (resources != null) {
                                defaultString = resources.getString(2131952015);
                                if (defaultString != null) {
                                    break;
                                }
                            }
                            defaultString = "Rotate 270 degrees";
                            break;
                        }
                        case 7: {
                            if (resources != null) {
                                defaultString = resources.getString(2131952018);
                                if (defaultString != null) {
                                    break;
                                }
                            }
                            defaultString = "Rotate 90 degrees and flip horizontally";
                            break;
                        }
                        case 6: {
                            if (resources != null) {
                                defaultString = resources.getString(2131952017);
                                if (defaultString != null) {
                                    break;
                                }
                            }
                            defaultString = "Rotate 90 degrees";
                            break;
                        }
                        case 5: {
                            if (resources != null) {
                                defaultString = resources.getString(2131952016);
                                if (defaultString != null) {
                                    break;
                                }
                            }
                            defaultString = "Rotate 270 degrees and flip horizontally";
                            break;
                        }
                        case 4: {
                            if (resources != null) {
                                defaultString = resources.getString(2131952014);
                                if (defaultString != null) {
                                    break;
                                }
                            }
                            defaultString = "Rotate 180 degrees and flip horizontally";
                            break;
                        }
                        case 3: {
                            if (resources != null) {
                                defaultString = resources.getString(2131952013);
                                if (defaultString != null) {
                                    break;
                                }
                            }
                            defaultString = "Rotate 180 degrees";
                            break;
                        }
                        case 2: {
                            if (resources != null) {
                                defaultString = resources.getString(2131952010);
                                if (defaultString != null) {
                                    break;
                                }
                            }
                            defaultString = "Flip horizontally";
                            break;
                        }
                        case 1: {
                            if (resources != null) {
                                defaultString = resources.getString(2131952012);
                                if (defaultString != null) {
                                    break;
                                }
                            }
                            defaultString = "Normal";
                            break;
                        }
                    }
                    list2.add(new Pair((Object) orientationLabel, (Object) defaultString));
                    list2.add(new Pair((Object) localizer.getLabel(2131952131), (Object) metadata2.dateTime));
                    list2.add(new Pair((Object) localizer.getLabel(2131951863), (Object) metadata2.model));
                    list2.add(new Pair((Object) localizer.getLabel(2131951862), (Object) metadata2.make));
                    final String flashLabel = localizer.getLabel(2131951736);
                    String string3;
                    // This row always has a value, one of two labels, so it is never dropped.
                    if (metadata2.isFlashFired()) {
                        string3 = localizer.getLabel(2131951854);
                    }
                    else {
                        string3 = localizer.getLabel(2131951853);
                    }
                    list2.add(new Pair((Object) flashLabel, (Object) string3));
                    list2.add(new Pair((Object) localizer.getLabel(2131951876), (Object) metadata2.fNumber));
                    // String.valueOf never yields an empty string, so the width and height rows
                    // always appear, even as "0".
                    list2.add(new Pair((Object) localizer.getLabel(2131951891), (Object) String.valueOf(metadata2.imageWidth)));
                    list2.add(new Pair((Object) localizer.getLabel(2131951890), (Object) String.valueOf(metadata2.imageHeight)));
                    list2.add(new Pair((Object) localizer.getLabel(2131951870), (Object) metadata2.exposureTime));
                    list2.add(new Pair((Object) localizer.getLabel(2131951651), (Object) metadata2.artist));
                    list2.add(new Pair((Object) localizer.getLabel(2131951893), (Object) metadata2.isoSpeed));
                    list2.add(new Pair((Object) localizer.getLabel(2131951892), (Object) metadata2.iso));
                    list2.add(new Pair((Object) localizer.getLabel(2131951847), (Object) metadata2.contrast));
                    list2.add(new Pair((Object) localizer.getLabel(2131952136), (Object) metadata2.saturation));
                    list2.add(new Pair((Object) localizer.getLabel(2131952137), (Object) metadata2.sharpness));
                    list2.add(new Pair((Object) localizer.getLabel(2131952138), (Object) metadata2.software));
                    final String whiteBalanceLabel = localizer.getLabel(2131952177);
                    final String whiteBalance = metadata2.whiteBalance;
                    // A null whiteBalance throws here in the same way as gps above.
                    Intrinsics.checkNotNullParameter(whiteBalance, "whiteBalance");
                    String whiteBalanceText;
                    // "0" maps to Auto and "1" to Manual. Any other value becomes empty text,
                    // which drops the row.
                    if (Intrinsics.areEqual((Object) whiteBalance, (Object) "0")) {
                        whiteBalanceText = "Auto";
                        if (resources != null) {
                            final String s = resources.getString(2131952178);
                            if (s != null) {
                                whiteBalanceText = s;
                            }
                        }
                    }
                    else if (Intrinsics.areEqual((Object) whiteBalance, (Object) "1")) {
                        whiteBalanceText = "Manual";
                        if (resources != null) {
                            final String s = resources.getString(2131952179);
                            if (s != null) {
                                whiteBalanceText = s;
                            }
                        }
                    }
                    else {
                        whiteBalanceText = "";
                    }
                    list2.add(new Pair((Object) whiteBalanceLabel, (Object) whiteBalanceText));
                    list2.add(new Pair((Object) localizer.getLabel(2131951877), (Object) metadata2.focalLength));
                    list2.add(new Pair((Object) localizer.getLabel(2131951886), (Object) metadata2.gpsProcessingMethod));
                    final Object o6 = this.exifLayout$delegate.getValue();
                    Intrinsics.checkNotNullExpressionValue(o6, "getValue(...)");
                    // false selects the EXIF placeholder layout if no row is shown.
                    this.addInfoRows(list2, (LinearLayout) o6, false);
                }
                // Logs every tag of every metadata directory of the image.
                final ContentResolver contentResolver2 = this.getContentResolver();
                final Uri uri2 = this.uri;
                Intrinsics.checkNotNull(uri2);
                // The image is opened and parsed a second time, only for this log. A failure here
                // still propagates out of initViews, even though the views are already filled.
                final Iterable<Directory> directories = AppUtils.readMetadata(contentResolver2.openInputStream(uri2)).getDirectories();
                Intrinsics.checkNotNullExpressionValue(directories, "getDirectories(...)");
                for (final Directory directory : directories) {
                    final Iterable<Tag> iterable = directory.getTags();
                    Intrinsics.checkNotNullExpressionValue(iterable, "getTags(...)");
                    for (final Tag tag : iterable) {
                        final String directoryName = directory.getName();
                        final int tagType = tag.getTagType();
                        final StringBuilder sb2 = new StringBuilder();
                        sb2.append("Dir(");
                        sb2.append(directoryName);
                        sb2.append("): tag = ");
                        sb2.append(tag.getTagName());
                        sb2.append(" - ");
                        sb2.append(tagType);
                        sb2.append(" - ");
                        sb2.append(tag.getDescription());
                        AppLog.d(sb2.toString());
                    }
                }
                return;
            }
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText((Context) this, (CharSequence) "File parsing failed.", 0).show();
            this.finish();
        } catch (Throwable throwable) {
            // sneakyThrow always throws. This throw is only there to satisfy Java's flow rules and
            // is never reached.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Adds one inflated row per pair whose value is non-empty. Stripes follow the count of rows
     * shown, not the list index, so skipped pairs don't break the alternation: the 1st and 3rd
     * shown rows take evenColor.
     */
    public final void addInfoRows(final ArrayList<Pair> list, final LinearLayout linearLayout, final boolean gps) {
        final int evenColor = ContextCompat.getColor(this, 2131099677);
        final int oddColor = ContextCompat.getColor(this, 2131099683);
        final int size = list.size();
        int addedCount = 0;
        int rowCount = 0;
        if (size > 0) {
            int index = 0;
            while (true) {
                final Pair pair = list.get(index);
                Intrinsics.checkNotNullExpressionValue(pair, "get(...)");
                final Pair pair2 = pair;
                final String label = (String) pair2.getFirst();
                // Both halves of each pair are cast to String, and any other type throws here.
                final String value = (String) pair2.getSecond();
                if (!TextUtils.isEmpty((CharSequence) value)) {
                    final View inflate = LayoutInflater.from((Context) this).inflate(2131558516, (ViewGroup) null);
                    final TextView textView = (TextView) inflate.findViewById(2131362532);
                    final TextView textView2 = (TextView) inflate.findViewById(2131362547);
                    int rowColor = evenColor;
                    if (rowCount % 2 != 0) {
                        rowColor = oddColor;
                    }
                    inflate.setBackgroundColor(rowColor);
                    textView.setText((CharSequence) label);
                    textView2.setText((CharSequence) value);
                    ++rowCount;
                    // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
                    linearLayout.addView(inflate, -1, -2);
                }
                // The loop stops after the last index. addedCount is set only here, so it equals
                // the number of rows shown.
                if (index == size - 1) {
                    addedCount = rowCount;
                    break;
                }
                ++index;
            }
        }
        // An empty list, or one whose values are all empty, gets a placeholder 200dp tall, rounded
        // to pixels. For example, density 2.75 gives 550.5, which truncates to 550 px.
        if (addedCount <= 0) {
            int emptyLayoutId;
            if (gps) {
                emptyLayoutId = 2131558501;
            }
            else {
                emptyLayoutId = 2131558500;
            }
            linearLayout.addView(LayoutInflater.from((Context) this).inflate(emptyLayoutId, (ViewGroup) null), -1, (int) (this.getResources().getDisplayMetrics().density * 200.0f + 0.5f));
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("Init views: gps=");
        sb.append(gps);
        sb.append(", addViewCount=");
        sb.append(addedCount);
        AppLog.d(sb.toString());
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
