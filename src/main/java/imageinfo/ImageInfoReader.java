package imageinfo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;

import model.ImageInfo;

/**
 * Reads one media row (name, type, folder, size, dates, dimensions, orientation) from MediaStore.
 * Columns the provider does not have are left at their defaults; a uri with no row gives null.
 */
public final class ImageInfoReader {
    /** Flags for the readers; no reader uses any yet. */
    public static int defaultFlags = 0;

    private ImageInfoReader() {
    }

    /** The columns every media type has: id, name, type, folder (or path), size and dates. */
    public static ArrayList<String> newColumnList() {
        ArrayList<String> columns = new ArrayList<>();
        columns.add("_id");
        columns.add("_display_name");
        columns.add("mime_type");
        if (Build.VERSION.SDK_INT >= 29) {
            columns.add("relative_path");
        } else {
            columns.add("_data");
        }
        columns.add("_size");
        columns.add("date_added");
        columns.add("date_modified");
        return columns;
    }

    private static ImageInfo query(ContentResolver resolver, Uri uri, ArrayList<String> columns) {
        if (resolver == null || uri == null) {
            return null;
        }
        String[] projection = columns.toArray(new String[0]);
        try (Cursor cursor = resolver.query(uri, projection, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            ImageInfo info = new ImageInfo();
            int index;
            if ((index = cursor.getColumnIndex("_id")) >= 0) info.id = cursor.getLong(index);
            if ((index = cursor.getColumnIndex("_display_name")) >= 0) info.displayName = cursor.getString(index);
            if ((index = cursor.getColumnIndex("mime_type")) >= 0) info.mimeType = cursor.getString(index);
            if ((index = cursor.getColumnIndex("relative_path")) >= 0) info.relativePath = cursor.getString(index);
            if ((index = cursor.getColumnIndex("_data")) >= 0) info.data = cursor.getString(index);
            if ((index = cursor.getColumnIndex("_size")) >= 0) info.size = cursor.getLong(index);
            if ((index = cursor.getColumnIndex("date_added")) >= 0) info.dateAdded = cursor.getLong(index);
            if ((index = cursor.getColumnIndex("date_modified")) >= 0) info.dateModified = cursor.getLong(index);
            if ((index = cursor.getColumnIndex("datetaken")) >= 0) info.dateTaken = cursor.getLong(index);
            if ((index = cursor.getColumnIndex("orientation")) >= 0) info.orientation = cursor.getInt(index);
            if ((index = cursor.getColumnIndex("duration")) >= 0) info.duration = cursor.getLong(index);
            if ((index = cursor.getColumnIndex("width")) >= 0) info.width = cursor.getInt(index);
            if ((index = cursor.getColumnIndex("height")) >= 0) info.height = cursor.getInt(index);
            if (info.mimeType == null) {
                info.mimeType = resolver.getType(uri);
            }
            info.name = info.displayName;
            info.rotation = info.orientation;
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Reads an image row: the base columns plus width, height, date taken and orientation. */
    public static ImageInfo read(ContentResolver resolver, Uri uri) {
        ArrayList<String> columns = newColumnList();
        columns.add("width");
        columns.add("height");
        columns.add("datetaken");
        columns.add("orientation");
        return query(resolver, uri, columns);
    }

    /** Reads only the base columns, for media that is neither image, video nor audio. */
    public static ImageInfo readGenericInfo(ContentResolver resolver, Uri uri) {
        return query(resolver, uri, newColumnList());
    }

    /** The file path behind uri: the path of a file uri, else the row's _data column (or null). */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
