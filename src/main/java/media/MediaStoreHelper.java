package media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import model.PublicFolder;

/**
 * Saves the app's output as MediaStore rows under "<public folder>/PhotoKit/". A row is inserted
 * as pending, the bytes are written through the resolver, then the size is stored and the pending
 * flag cleared; a failed write deletes the row.
 */
public final class MediaStoreHelper {
    /** The app's sub-folder inside each public folder; the output queries look for "%PhotoKit%". */
    public static final String SUB_FOLDER = "PhotoKit";

    public static final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final Uri downloadsUri = Build.VERSION.SDK_INT >= 29
            ? MediaStore.Downloads.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");

    private MediaStoreHelper() {
    }

    /**
     * The save folder of f: the relative path "DCIM/PhotoKit/" from API 29, the absolute folder
     * path below it (where rows are saved through the DATA column).
     */
    public static String getDirPath(PublicFolder folder) {
        if (Build.VERSION.SDK_INT >= 29) {
            return folder.dirName + File.separator + SUB_FOLDER + File.separator;
        }
        return Environment.getExternalStoragePublicDirectory(folder.dirName).getAbsolutePath()
                + File.separator + SUB_FOLDER + File.separator;
    }

    /** The MIME type for a file name's extension; JPEG when it is unknown. */
    public static String mimeTypeOf(String name) {
        String lower = name == null ? "" : name.toLowerCase(Locale.US);
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".webp")) {
            return "image/webp";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".bmp")) {
            return "image/bmp";
        } else if (lower.endsWith(".heic")) {
            return "image/heic";
        } else if (lower.endsWith(".pdf")) {
            return "application/pdf";
        }
        return "image/jpeg";
    }

    private static void putLocation(ContentValues values, String folder, String name) {
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        } else {
            values.put(MediaStore.MediaColumns.DATA, folder.endsWith(File.separator)
                    ? folder + name : folder + File.separator + name);
        }
    }

    /** The values of a new image row, pending until publish. */
    public static ContentValues imageValues(String folder, String name, String mimeType, int width, int height,
                                            int orientation, long size) {
        ContentValues values = new ContentValues();
        long now = System.currentTimeMillis();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.TITLE, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.WIDTH, width);
        values.put(MediaStore.MediaColumns.HEIGHT, height);
        values.put(MediaStore.MediaColumns.ORIENTATION, orientation);
        values.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, now / 1000);
        values.put(MediaStore.MediaColumns.DATE_TAKEN, now);
        if (size > 0) {
            values.put(MediaStore.MediaColumns.SIZE, size);
        }
        putLocation(values, folder, name);
        return values;
    }

    /** The values of a new Downloads row (e.g. a PDF), pending until publish. */
    public static ContentValues downloadValues(String folder, String name, String mimeType, long size) {
        ContentValues values = new ContentValues();
        long now = System.currentTimeMillis();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.TITLE, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, now / 1000);
        if (size > 0) {
            values.put(MediaStore.MediaColumns.SIZE, size);
        }
        putLocation(values, folder, name);
        return values;
    }

    /**
     * Inserts values into collection and writes what in holds to the new row. Returns the row's
     * uri, or null (with no row left behind) when the insert or the write failed.
     */
    public static Uri insert(ContentResolver resolver, Uri collection, ContentValues values, InputStream in) {
        Uri uri = null;
        try {
            uri = resolver.insert(collection, values);
            if (uri == null) {
                return null;
            }
            long size = 0;
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    throw new IOException("openOutputStream failed: " + uri);
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    size += read;
                }
            }
            if (size <= 0) {
                delete(resolver, uri);
                return null;
            }
            updateSize(resolver, uri, values, size);
            publish(resolver, uri, values);
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            if (uri != null) {
                delete(resolver, uri);
            }
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Saves an image read from in as folder/name; rotation goes to the orientation column. */
    public static Uri insertImage(ContentResolver resolver, InputStream in, String folder, String name,
                                  int width, int height, int rotation) {
        ContentValues values = imageValues(folder, name, mimeTypeOf(name), width, height, rotation, 0L);
        return insert(resolver, imagesUri, values, in);
    }

    /** As insertImage, with the encoded size known and an optional MIME type ("" = from name). */
    public static Uri saveCompressed(ContentResolver resolver, InputStream in, String folder, String name,
                                     int width, int height, int rotation, long size, String mimeType) {
        String mime = mimeType == null || mimeType.length() == 0 ? mimeTypeOf(name) : mimeType;
        ContentValues values = imageValues(folder, name, mime, width, height, rotation, size);
        return insert(resolver, imagesUri, values, in);
    }

    public static void updateSize(ContentResolver resolver, Uri uri, ContentValues values, long size) {
        values.put(MediaStore.MediaColumns.SIZE, size);
        resolver.update(uri, values, null, null);
    }

    /** Clears the pending flag so the row becomes visible. */
    public static void publish(ContentResolver resolver, Uri uri, ContentValues values) {
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
        }
    }

    public static void delete(ContentResolver resolver, Uri uri) {
        try {
            resolver.delete(uri, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** True when uri still resolves to a row. */
    public static boolean exists(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return false;
        }
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns._ID}, null, null, null)) {
            return cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
