/*
 * Shows one image with its dimensions, file size and artist, fills a GPS table and an EXIF table
 * from the image's metadata, and logs every metadata tag. initContent takes the image URI from the
 * "_data" extra or, for a SEND intent, from EXTRA_STREAM. With no URI, or when ImageInfoReader
 * returns null, the screen closes. ExifInfo.read fills the metadata field, which drives the artist
 * text and both tables. addInfoRows turns label/value pairs into alternately coloured rows, skips
 * empty values, and shows an empty-state layout when it adds no row.
 */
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
import kotlin.LazyKt;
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

import com.media.images.R;

public final class PhotoDetailsActivity extends BaseActivity {
    public static final int DEFAULT_ID = 0;
    public Uri uri;
    /**
     * Set once in initContent from ExifInfo.read. When it is null, the artist shows "-" and
     * neither table is built.
     */
    public ExifInfo metadata;
    /**
     * Each Lazy finds its view on the first getValue and keeps it for later reads.
     */
    public final Lazy imageView$delegate = LazyKt.lazy(new PhotoDetailsViewFinder(this, 0));
    public final Lazy sizeView$delegate = LazyKt.lazy(new PhotoDetailsViewFinder(this, 6));
    public final Lazy dimensionsView$delegate = LazyKt.lazy(new PhotoDetailsViewFinder(this, 7));
    public final Lazy nameView$delegate = LazyKt.lazy(new PhotoDetailsViewFinder(this, 4));
    public final Lazy exifLayout$delegate = LazyKt.lazy(new PhotoDetailsViewFinder(this, 2));
    public final Lazy gpsLayout$delegate = LazyKt.lazy(new PhotoDetailsViewFinder(this, 3));
    public final Lazy closeView$delegate;

    public PhotoDetailsActivity() {
        // Created but never used.
        new PhotoDetailsViewFinder(this, 5);
        closeView$delegate = LazyKt.lazy(new PhotoDetailsViewFinder(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_photo_details;
    }

    @Override
    public final void initContent() {
        // Every Throwable is rethrown unchanged through sneakyThrow. This lets checked exceptions
        // such as those from openInputStream leave initContent without a throws clause.
        try {
            // The toolbar becomes the support action bar before the title is set, and the empty
            // title leaves its text blank.
            setSupportActionBar((MaterialToolbar) findViewById(R.id.details_toolbar));
            setupToolbar();
            setTitle("");
            // From API 33 the untyped getParcelableExtra is deprecated, so the extra is read
            // through IntentCompat there.
            if (Build.VERSION.SDK_INT >= 33) {
                // The typed read returns the extra only when it is a Uri.
                this.uri = IntentCompat.getParcelableExtra(this.getIntent(), "_data", Uri.class);
            }
            else {
                this.uri = (Uri) this.getIntent().getParcelableExtra("_data");
            }
            // The SEND fallback is tried only when "_data" gave nothing. A STREAM extra that is
            // not a Uri counts as absent.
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
            // With no image to describe, the screen closes before any view is bound.
            if (this.uri == null) {
                this.finish();
                return;
            }
            Object closeView = this.closeView$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(closeView, "getValue(...)");
            ((ImageView) closeView).setOnClickListener((View.OnClickListener) new ClickHandler(5, this));
            // A null result counts as a parse failure: the toast at the end is shown and the
            // screen closes.
            final ImageInfo info = ImageInfoReader.read(this.getContentResolver(), this.uri);
            if (info != null) {
                final ContentResolver contentResolver = this.getContentResolver();
                Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
                final Uri uri = this.uri;
                Intrinsics.checkNotNull(uri);
                // This may give null; every later read of metadata checks it first.
                this.metadata = ExifInfo.read(contentResolver, uri);
                // Glide loads the image asynchronously into the image view, so the text and tables
                // below are filled without waiting for it.
                Glide.with(this).load(this.uri).into((ImageView) this.imageView$delegate.getValue());
                // Dimensions are shown as width, 'x', height, e.g. 4032 and 3024 give "4032x3024".
                final StringBuilder sb = new StringBuilder();
                sb.append(info.width);
                sb.append('x');
                sb.append(info.height);
                final String dimensions = sb.toString();
                Object dimensionsView = this.dimensionsView$delegate.getValue();
                Intrinsics.checkNotNullExpressionValue(dimensionsView, "getValue(...)");
                ((TextView) dimensionsView).setText((CharSequence) dimensions);
                // formatFileSize turns the byte count into a short text with units for the current
                // locale, e.g. 2500000 bytes shows as about 2.5 MB.
                Object sizeView = this.sizeView$delegate.getValue();
                Intrinsics.checkNotNullExpressionValue(sizeView, "getValue(...)");
                ((TextView) sizeView).setText((CharSequence) Formatter.formatFileSize((Context) this, info.size));
                final ExifInfo metadata = this.metadata;
                String nameText;
                // A missing metadata object and a missing artist both fall back to an empty name,
                // which then shows as "-".
                if (metadata == null || (nameText = metadata.artist) == null) {
                    nameText = "";
                }
                final Object nameView = this.nameView$delegate.getValue();
                Intrinsics.checkNotNullExpressionValue(nameView, "getValue(...)");
                ((TextView) nameView).setText((CharSequence) (TextUtils.isEmpty((CharSequence) nameText) ? "-" : nameText));
                final ExifInfo exif = this.metadata;
                if (exif != null) {
                    // The localizer supplies every row label below and the formatted location
                    // text.
                    final StringResolver localizer = new StringResolver(this, 8);
                    final GpsInfo gps = exif.gps;
                    // A null gps throws here, and the exception leaves initContent through the catch
                    // below.
                    Intrinsics.checkNotNullParameter(gps, "gps");
                    // Rows are label/value pairs in display order. Empty values are dropped later
                    // by addInfoRows, not here.
                    final ArrayList<Pair> gpsRows = new ArrayList<Pair>();
                    // Both coordinates are parsed up front for the location row, even when their
                    // text is empty. The latitude and longitude rows are formatted only when text
                    // is present.
                    final double latitude = AppLog.parseCoordinate(gps.latitude);
                    final double longitude = AppLog.parseCoordinate(gps.longitude);
                    final String latitudeLabel = localizer.getString(R.string.exif_latitude);
                    String latitudeText = "";
                    if (!TextUtils.isEmpty((CharSequence) gps.latitude)) {
                        // Five decimals in the default locale, e.g. 48.8583701 gives "48.85837",
                        // or "48,85837" where a comma is the decimal mark.
                        latitudeText = String.format(Locale.getDefault(), "%.5f", AppLog.parseCoordinate(gps.latitude));
                    }
                    gpsRows.add(new Pair((Object) latitudeLabel, (Object) latitudeText));
                    gpsRows.add(new Pair((Object) localizer.getString(R.string.exif_latitude_ref), (Object) gps.latitudeRef));
                    final String longitudeLabel = localizer.getString(R.string.exif_longitude);
                    String longitudeText = "";
                    if (!TextUtils.isEmpty((CharSequence) gps.longitude)) {
                        longitudeText = String.format(Locale.getDefault(), "%.5f", AppLog.parseCoordinate(gps.longitude));
                    }
                    gpsRows.add(new Pair((Object) longitudeLabel, (Object) longitudeText));
                    gpsRows.add(new Pair((Object) localizer.getString(R.string.exif_longitude_ref), (Object) gps.longitudeRef));
                    gpsRows.add(new Pair((Object) localizer.getString(R.string.exif_altitude), (Object) gps.altitude));
                    gpsRows.add(new Pair((Object) localizer.getString(R.string.exif_altitude_ref), (Object) gps.altitudeRef));
                    gpsRows.add(new Pair((Object) localizer.getString(R.string.exif_gps_date), (Object) gps.dateStamp));
                    gpsRows.add(new Pair((Object) localizer.getString(R.string.exif_gps_time), (Object) gps.timeStamp));
                    // The location row takes the parsed numbers, and formatLocation produces its
                    // text.
                    gpsRows.add(new Pair((Object) localizer.getString(R.string.info_location), (Object) localizer.formatLocation(latitude, longitude)));
                    final Object gpsLayout = this.gpsLayout$delegate.getValue();
                    Intrinsics.checkNotNullExpressionValue(gpsLayout, "getValue(...)");
                    // true selects the GPS empty-state layout in case every value above is empty.
                    this.addInfoRows(gpsRows, (LinearLayout) gpsLayout, true);
                    // The resources are used only for the orientation and white balance texts,
                    // each with an English fallback when they are null.
                    final Resources resources = this.getResources();
                    final ArrayList<Pair> exifRows = new ArrayList<Pair>();
                    final String orientationLabel = localizer.getString(R.string.exif_orientation);
                    String orientationText = null;
                    // Cases 1 to 8 follow the EXIF orientation tag codes. Any other value shows
                    // the same text as 1.
                    switch (exif.orientation) {
                        default: {
                            // Each branch prefers the localized string and uses the English text
                            // only when the resources or the string are null.
                            if (resources != null) {
                                orientationText = resources.getString(R.string.exif_orientation_normal);
                                if (orientationText != null) {
                                    break;
                                }
                            }
                            orientationText = "Normal";
                            break;
                        }
                        case 8: {
                            if (resources != null) {
                                orientationText = resources.getString(R.string.exif_orientation_8);
                                if (orientationText != null) {
                                    break;
                                }
                            }
                            orientationText = "Rotate 270 degrees";
                            break;
                        }
                        case 7: {
                            if (resources != null) {
                                orientationText = resources.getString(R.string.exif_orientation_7);
                                if (orientationText != null) {
                                    break;
                                }
                            }
                            orientationText = "Rotate 90 degrees and flip horizontally";
                            break;
                        }
                        case 6: {
                            if (resources != null) {
                                orientationText = resources.getString(R.string.exif_orientation_6);
                                if (orientationText != null) {
                                    break;
                                }
                            }
                            orientationText = "Rotate 90 degrees";
                            break;
                        }
                        case 5: {
                            if (resources != null) {
                                orientationText = resources.getString(R.string.exif_orientation_5);
                                if (orientationText != null) {
                                    break;
                                }
                            }
                            orientationText = "Rotate 270 degrees and flip horizontally";
                            break;
                        }
                        case 4: {
                            if (resources != null) {
                                orientationText = resources.getString(R.string.exif_orientation_4);
                                if (orientationText != null) {
                                    break;
                                }
                            }
                            orientationText = "Rotate 180 degrees and flip horizontally";
                            break;
                        }
                        case 3: {
                            if (resources != null) {
                                orientationText = resources.getString(R.string.exif_orientation_3);
                                if (orientationText != null) {
                                    break;
                                }
                            }
                            orientationText = "Rotate 180 degrees";
                            break;
                        }
                        case 2: {
                            if (resources != null) {
                                orientationText = resources.getString(R.string.exif_orientation_2);
                                if (orientationText != null) {
                                    break;
                                }
                            }
                            orientationText = "Flip horizontally";
                            break;
                        }
                        case 1: {
                            if (resources != null) {
                                orientationText = resources.getString(R.string.exif_orientation_normal);
                                if (orientationText != null) {
                                    break;
                                }
                            }
                            orientationText = "Normal";
                            break;
                        }
                    }
                    exifRows.add(new Pair((Object) orientationLabel, (Object) orientationText));
                    exifRows.add(new Pair((Object) localizer.getString(R.string.exif_date_time), (Object) exif.dateTime));
                    exifRows.add(new Pair((Object) localizer.getString(R.string.exif_model), (Object) exif.model));
                    exifRows.add(new Pair((Object) localizer.getString(R.string.exif_make), (Object) exif.make));
                    final String flashLabel = localizer.getString(R.string.exif_flash);
                    String flashText;
                    // The flash row gets one of two localized strings, chosen by isFlashFired.
                    if (exif.isFlashFired()) {
                        flashText = localizer.getString(R.string.exif_flash_fired);
                    }
                    else {
                        flashText = localizer.getString(R.string.exif_flash_not_fired);
                    }
                    exifRows.add(new Pair((Object) flashLabel, (Object) flashText));
                    exifRows.add(new Pair((Object) localizer.getString(R.string.exif_f_number), (Object) exif.fNumber));
                    exifRows.add(new Pair((Object) localizer.getString(R.string.exif_image_width), (Object) String.valueOf(exif.imageWidth)));
                    exifRows.add(new Pair((Object) localizer.getString(R.string.exif_image_height), (Object) String.valueOf(exif.imageHeight)));
                    exifRows.add(new Pair((Object) localizer.getString(R.string.exif_exposure_time), (Object) exif.exposureTime));
                    exifRows.add(new Pair((Object) localizer.getString(R.string.exif_artist), (Object) exif.artist));
                    exifRows.add(new Pair((Object) localizer.getString(R.string.exif_iso_speed), (Object) exif.isoSpeed));
                    exifRows.add(new Pair((Object) localizer.getString(R.string.exif_iso), (Object) exif.iso));
                    exifRows.add(new Pair((Object) localizer.getString(R.string.exif_contrast), (Object) exif.contrast));
                    exifRows.add(new Pair((Object) localizer.getString(R.string.exif_saturation), (Object) exif.saturation));
                    exifRows.add(new Pair((Object) localizer.getString(R.string.exif_sharpness), (Object) exif.sharpness));
                    exifRows.add(new Pair((Object) localizer.getString(R.string.exif_software), (Object) exif.software));
                    final String whiteBalanceLabel = localizer.getString(R.string.exif_white_balance);
                    final String whiteBalance = exif.whiteBalance;
                    // A null white balance throws here and ends initContent through the catch, as
                    // a null gps does.
                    Intrinsics.checkNotNullParameter(whiteBalance, "whiteBalance");
                    String whiteBalanceText;
                    // Only "0" and "1" map to text. Any other code gives an empty value, which
                    // addInfoRows leaves out.
                    if (Intrinsics.areEqual((Object) whiteBalance, (Object) "0")) {
                        whiteBalanceText = "Auto";
                        if (resources != null) {
                            final String s = resources.getString(R.string.exif_white_balance_auto);
                            if (s != null) {
                                whiteBalanceText = s;
                            }
                        }
                    }
                    else if (Intrinsics.areEqual((Object) whiteBalance, (Object) "1")) {
                        whiteBalanceText = "Manual";
                        if (resources != null) {
                            final String s = resources.getString(R.string.exif_white_balance_manual);
                            if (s != null) {
                                whiteBalanceText = s;
                            }
                        }
                    }
                    else {
                        whiteBalanceText = "";
                    }
                    exifRows.add(new Pair((Object) whiteBalanceLabel, (Object) whiteBalanceText));
                    exifRows.add(new Pair((Object) localizer.getString(R.string.exif_focal_length), (Object) exif.focalLength));
                    exifRows.add(new Pair((Object) localizer.getString(R.string.exif_gps_method), (Object) exif.gpsProcessingMethod));
                    final Object exifLayout = this.exifLayout$delegate.getValue();
                    Intrinsics.checkNotNullExpressionValue(exifLayout, "getValue(...)");
                    // false selects the EXIF empty-state layout in case every value above is
                    // empty.
                    this.addInfoRows(exifRows, (LinearLayout) exifLayout, false);
                }
                // Logs every tag of every metadata directory of the image.
                final ContentResolver metadataResolver = this.getContentResolver();
                final Uri metadataUri = this.uri;
                Intrinsics.checkNotNull(metadataUri);
                // The image is opened and parsed a second time, only for this log. A failure here
                // still propagates out of initContent, even though the views are already filled.
                final Iterable<Directory> directories = AppUtils.readMetadata(metadataResolver.openInputStream(metadataUri)).getDirectories();
                Intrinsics.checkNotNullExpressionValue(directories, "getDirectories(...)");
                // Each tag produces one debug line shaped as "Dir(name): tag = tagName - tagType -
                // description".
                for (final Directory directory : directories) {
                    final Iterable<Tag> iterable = directory.getTags();
                    Intrinsics.checkNotNullExpressionValue(iterable, "getTags(...)");
                    for (final Tag tag : iterable) {
                        final String directoryName = directory.getName();
                        final int tagType = tag.getTagType();
                        final StringBuilder tagLine = new StringBuilder();
                        tagLine.append("Dir(");
                        tagLine.append(directoryName);
                        tagLine.append("): tag = ");
                        tagLine.append(tag.getTagName());
                        tagLine.append(" - ");
                        tagLine.append(tagType);
                        tagLine.append(" - ");
                        tagLine.append(tag.getDescription());
                        AppLog.debug(tagLine.toString());
                    }
                }
                return;
            }
            // Reached only when ImageInfoReader returned null.
            Toast.makeText((Context) this, (CharSequence) "File parsing failed.", Toast.LENGTH_SHORT).show();
            this.finish();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Appends one inflated row to linearLayout for each pair whose value is not empty. Rows are
     * coloured alternately by the count of rows actually added, so skipped pairs do not break the
     * stripes. When no row is added, the GPS or EXIF empty-state view is added instead. Labels and
     * values are read as Strings.
     */
    public final void addInfoRows(final ArrayList<Pair> list, final LinearLayout linearLayout, final boolean gps) {
        final int evenColor = ContextCompat.getColor(this, R.color.details_row_even);
        final int oddColor = ContextCompat.getColor(this, R.color.details_row_odd);
        final int size = list.size();
        int addedCount = 0;
        // rowCount counts the rows added. addedCount copies it only when the loop reaches the last
        // index, so an empty list leaves it at 0.
        int rowCount = 0;
        if (size > 0) {
            int index = 0;
            while (true) {
                final Pair pair = list.get(index);
                Intrinsics.checkNotNullExpressionValue(pair, "get(...)");
                final Pair pair2 = pair;
                final String label = (String) pair2.getFirst();
                final String value = (String) pair2.getSecond();
                if (!TextUtils.isEmpty((CharSequence) value)) {
                    // The row is inflated without a parent, so addView supplies its full width and
                    // wrap-content height.
                    final View row = LayoutInflater.from((Context) this).inflate(R.layout.item_detail_row, (ViewGroup) null);
                    final TextView labelView = (TextView) row.findViewById(R.id.detail_label);
                    final TextView valueView = (TextView) row.findViewById(R.id.info_value);
                    int rowColor = evenColor;
                    // For values "a", "", "b": "a" gets evenColor at rowCount 0, the empty value
                    // is skipped, and "b" gets oddColor at rowCount 1.
                    if (rowCount % 2 != 0) {
                        rowColor = oddColor;
                    }
                    row.setBackgroundColor(rowColor);
                    labelView.setText((CharSequence) label);
                    valueView.setText((CharSequence) value);
                    ++rowCount;
                    linearLayout.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The loop stops after the last index. The size > 0 test before entering keeps get
                // from reading an empty list.
                if (index == size - 1) {
                    addedCount = rowCount;
                    break;
                }
                ++index;
            }
        }
        if (addedCount <= 0) {
            int emptyLayoutId;
            if (gps) {
                emptyLayoutId = R.layout.layout_details_empty_gps;
            }
            else {
                emptyLayoutId = R.layout.layout_details_empty_exif;
            }
            // The empty-state height is 200dp converted to pixels and rounded, e.g. density 2.75
            // gives 2.75*200+0.5 = 550.5, cast to 550.
            linearLayout.addView(LayoutInflater.from((Context) this).inflate(emptyLayoutId, (ViewGroup) null), ViewGroup.LayoutParams.MATCH_PARENT, (int) (this.getResources().getDisplayMetrics().density * 200.0f + 0.5f));
        }
        // The log reports which table was built and how many rows it got.
        final StringBuilder sb = new StringBuilder();
        sb.append("Init views: gps=");
        sb.append(gps);
        sb.append(", addViewCount=");
        sb.append(addedCount);
        AppLog.debug(sb.toString());
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The throw always exits, so no RuntimeException is ever returned. The caller writes
        // "throw sneakyThrow(...)" only so that flow analysis sees the catch block end.
        throw (T) thrown;
    }

}
