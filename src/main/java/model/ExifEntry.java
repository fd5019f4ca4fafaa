package model;

/**
 * One EXIF tag of an image: the tag name and its value as text.
 */
public final class ExifEntry {
    public final String key;
    public final String value;

    public ExifEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
