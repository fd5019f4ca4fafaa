/*
 * A constant list of EXIF tag names, held in one static field.
 */
package constants;

import java.util.Arrays;
import java.util.List;

/**
 * The EXIF tag names (as ExifInterface spells them) that the EXIF list reads from each image.
 */
public final class ExifTags {
    /**
     * Arrays.asList gives a fixed-size list: set works, but add and remove throw
     * UnsupportedOperationException. ISOSpeedRatings and PhotographicSensitivity are the older and
     * newer ExifInterface names for the same tag, so one image may show that value twice.
     */
    public static final List<String> tags = Arrays.asList(
            "Make", "Model", "Software", "Artist", "Copyright", "ImageDescription",
            "DateTime", "DateTimeOriginal", "DateTimeDigitized", "OffsetTime", "OffsetTimeOriginal",
            "SubSecTime", "SubSecTimeOriginal", "SubSecTimeDigitized",
            "ImageWidth", "ImageLength", "Orientation", "XResolution", "YResolution",
            "ResolutionUnit", "BitsPerSample", "Compression", "PhotometricInterpretation",
            "SamplesPerPixel", "YCbCrPositioning", "ColorSpace", "PixelXDimension", "PixelYDimension",
            "ExposureTime", "FNumber", "ExposureProgram", "ISOSpeedRatings", "PhotographicSensitivity",
            "ExifVersion", "ShutterSpeedValue", "ApertureValue", "BrightnessValue",
            "ExposureBiasValue", "MaxApertureValue", "SubjectDistance", "MeteringMode", "LightSource",
            "Flash", "FocalLength", "FocalLengthIn35mmFilm", "ExposureMode", "WhiteBalance",
            "DigitalZoomRatio", "SceneCaptureType", "GainControl", "Contrast", "Saturation",
            "Sharpness", "SensingMethod", "SceneType", "CustomRendered", "UserComment",
            "CameraOwnerName", "BodySerialNumber", "LensMake", "LensModel", "LensSerialNumber",
            "ImageUniqueID",
            "GPSVersionID", "GPSLatitudeRef", "GPSLatitude", "GPSLongitudeRef", "GPSLongitude",
            "GPSAltitudeRef", "GPSAltitude", "GPSTimeStamp", "GPSDateStamp", "GPSSpeedRef",
            "GPSSpeed", "GPSImgDirectionRef", "GPSImgDirection", "GPSProcessingMethod",
            "GPSMapDatum", "GPSSatellites", "GPSStatus", "GPSMeasureMode", "GPSDOP");

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ExifTags() {
    }
}
