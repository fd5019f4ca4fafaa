package model;

/**
 * One media row as read from MediaStore by ImageInfoReader. Times follow the MediaStore columns:
 * dateAdded and dateModified in seconds, dateTaken in milliseconds. name is the display name and
 * rotation the orientation in degrees.
 */
public final class ImageInfo {
    public long id;
    public String displayName;
    public String name;
    public String mimeType;
    public String relativePath;
    public String data;
    public long size;
    public long dateAdded;
    public long dateModified;
    public long dateTaken;
    public int orientation;
    public int rotation;
    public long duration;
    public int width;
    public int height;
}
