package app.appinfo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.Formatter;

import media.MediaStoreHelper;

import model.PublicFolder;

/**
 * Where the app saves (images under DCIM, PDFs under Download, each in its own sub-folder) and
 * how much it has saved there.
 */
public final class StorageSizes {
    private StorageSizes() {
    }

    public static String imageDirPath(Context context) {
        return MediaStoreHelper.getDirPath(PublicFolder.DCIM);
    }

    public static String pdfDirPath(Context context) {
        return MediaStoreHelper.getDirPath(PublicFolder.DOWNLOADS);
    }

    public static String imageDirSize(Context context) {
        return Formatter.formatFileSize(context, folderSize(context, MediaStoreHelper.imagesUri));
    }

    public static String pdfDirSize(Context context) {
        return Formatter.formatFileSize(context, folderSize(context, MediaStoreHelper.downloadsUri));
    }

    /**
     * The summed size of the rows of collection in the app's sub-folder; 0 when the query fails.
     */
    private static long folderSize(Context context, Uri collection) {
        long total = 0;
        String[] projection = {MediaStore.MediaColumns.SIZE};
        String[] args = {"%" + MediaStoreHelper.SUB_FOLDER + "%"};
        try (Cursor cursor = context.getContentResolver().query(collection, projection,
                MediaStore.MediaColumns.RELATIVE_PATH + " like ?", args, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    total += cursor.getLong(0);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return total;
    }
}
