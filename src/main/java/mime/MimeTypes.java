/*
 * Classifies MIME type strings by their top-level prefix; null is neither image nor video.
 */
package mime;

/**
 * Kinds of MIME type.
 */
public final class MimeTypes {
    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
