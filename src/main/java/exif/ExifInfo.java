/*
 * Reads one image's EXIF tags through the AndroidX ExifInterface into a mutable holder of text
 * fields. Missing text tags become empty strings and missing numeric tags become 0. read opens the
 * stream, fills every field in one pass and returns null on any failure, and isFlashFired later
 * interprets the stored flash text. The GPS tags go into a nested GpsInfo that gps and location
 * both point to.
 */
package exif;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.InputStream;

/**
 * The EXIF tags shown on the detail screens, read as text. model is also read as cameraModel,
 * fNumber as aperture and gps as location.
 */
public final class ExifInfo {
    public String artist = "";
    public int orientation;
    public String dateTime = "";
    public String make = "";
    public String model = "";
    /**
     * read sets this to the same string as model, but the two are separate fields, so assigning
     * one later does not change the other.
     */
    public String cameraModel = "";
    public String flash = "";
    public String fNumber = "";
    public String aperture = "";
    public int imageWidth;
    public int imageHeight;
    public String exposureTime = "";
    public String isoSpeed = "";
    public String iso = "";
    public String contrast = "";
    public String saturation = "";
    public String sharpness = "";
    public String software = "";
    public String whiteBalance = "";
    public String focalLength = "";
    public String gpsProcessingMethod = "";
    public GpsInfo gps = new GpsInfo();
    /**
     * Holds the same GpsInfo object as gps, so values written through either field show up in
     * both; reassigning one of them breaks the link.
     */
    public GpsInfo location = gps;

    /**
     * True when the Flash tag's lowest bit (flash fired) is set.
     */
    public final boolean isFlashFired() {
        try {
            // Parses the Flash tag's numeric text and tests bit 0. For example, "25" is binary
            // 11001, so this returns true, while "16" (10000) returns false. Empty or non-numeric
            // text throws and falls to the catch, which returns false.
            return (Integer.parseInt(flash.trim()) & 1) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    private static String text(ExifInterface exif, String tag) {
        String value = exif.getAttribute(tag);
        // Turns an absent tag into "", so every String field that read fills is non-null
        // afterwards.
        return value == null ? "" : value;
    }

    /**
     * Reads the EXIF tags of the image at uri, or returns null when it cannot be opened or parsed.
     */
    public static ExifInfo read(ContentResolver resolver, Uri uri) {
        // try-with-resources closes the stream on every path, including the early null return and
        // parse failures.
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            ExifInterface exif = new ExifInterface(in);
            ExifInfo info = new ExifInfo();
            info.artist = text(exif, ExifInterface.TAG_ARTIST);
            // Missing orientation or dimension tags read as 0 instead of failing the whole read.
            info.orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            info.dateTime = text(exif, ExifInterface.TAG_DATETIME);
            info.make = text(exif, ExifInterface.TAG_MAKE);
            info.model = text(exif, ExifInterface.TAG_MODEL);
            info.cameraModel = info.model;
            info.flash = text(exif, ExifInterface.TAG_FLASH);
            info.fNumber = text(exif, ExifInterface.TAG_F_NUMBER);
            info.aperture = info.fNumber;
            info.imageWidth = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
            // EXIF stores the image height under the ImageLength tag.
            info.imageHeight = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
            info.exposureTime = text(exif, ExifInterface.TAG_EXPOSURE_TIME);
            info.isoSpeed = text(exif, ExifInterface.TAG_ISO_SPEED);
            info.iso = text(exif, ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY);
            info.contrast = text(exif, ExifInterface.TAG_CONTRAST);
            info.saturation = text(exif, ExifInterface.TAG_SATURATION);
            info.sharpness = text(exif, ExifInterface.TAG_SHARPNESS);
            info.software = text(exif, ExifInterface.TAG_SOFTWARE);
            info.whiteBalance = text(exif, ExifInterface.TAG_WHITE_BALANCE);
            info.focalLength = text(exif, ExifInterface.TAG_FOCAL_LENGTH);
            info.gpsProcessingMethod = text(exif, ExifInterface.TAG_GPS_PROCESSING_METHOD);
            // Fills the existing nested object in place, so location, which refers to the same
            // object, shows these values too.
            GpsInfo gps = info.gps;
            gps.latitude = text(exif, ExifInterface.TAG_GPS_LATITUDE);
            gps.latitudeRef = text(exif, ExifInterface.TAG_GPS_LATITUDE_REF);
            gps.longitude = text(exif, ExifInterface.TAG_GPS_LONGITUDE);
            gps.longitudeRef = text(exif, ExifInterface.TAG_GPS_LONGITUDE_REF);
            gps.altitude = text(exif, ExifInterface.TAG_GPS_ALTITUDE);
            gps.altitudeRef = text(exif, ExifInterface.TAG_GPS_ALTITUDE_REF);
            gps.dateStamp = text(exif, ExifInterface.TAG_GPS_DATESTAMP);
            gps.timeStamp = text(exif, ExifInterface.TAG_GPS_TIMESTAMP);
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
