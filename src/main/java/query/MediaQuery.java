/*
 * Runs one MediaStore query built from its public fields and turns each cursor row into an
 * ImageItem whose uri is the queried uri with the row's _id appended. The caller fills the fields
 * first, and query() reads them only when called, so the same object can be changed and queried
 * again. It returns an empty list when no target is set or the resolver gives no cursor. When the
 * query throws, it returns the rows read so far.
 */
package query;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import model.ImageItem;

/**
 * A MediaStore query for the app's saved files: set the collection (uri or collection), the
 * selection and sort order, then query() returns one ImageItem per row. With no selection the
 * rows of relativePath are listed.
 */
public final class MediaQuery {
    public final ContentResolver resolver;
    public Uri uri;
    public Uri collection;
    public String sortOrder;
    public String selection;
    public String[] selectionArgs;
    public String relativePath;

    public MediaQuery(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public final ArrayList<ImageItem> query() {
        ArrayList<ImageItem> items = new ArrayList<>();
        // uri takes priority when both uri and collection are set.
        Uri target = uri != null ? uri : collection;
        if (target == null) {
            return items;
        }
        String where = selection;
        String[] args = selectionArgs;
        // A non-null selection always wins. relativePath is used only when selection is null, and
        // then any selectionArgs are dropped in favour of relativePath as the one argument.
        if (where == null && relativePath != null) {
            where = "relative_path=?";
            args = new String[]{relativePath};
        }
        String[] projection = new String[]{"_id", "_display_name", "mime_type", "_size", "width", "height"};
        try (Cursor cursor = resolver.query(target, projection, where, args, sortOrder)) {
            if (cursor == null) {
                return items;
            }
            while (cursor.moveToNext()) {
                // _id is required and a missing column throws, ending the listing. The other
                // columns are optional: a missing one leaves that field of the item as
                // constructed.
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                ImageItem item = new ImageItem(ContentUris.withAppendedId(target, id));
                int index;
                if ((index = cursor.getColumnIndex("_display_name")) >= 0) item.name = cursor.getString(index);
                // A null mime type is skipped so it does not overwrite the item's value.
                if ((index = cursor.getColumnIndex("mime_type")) >= 0 && cursor.getString(index) != null) {
                    item.mimeType = cursor.getString(index);
                }
                if ((index = cursor.getColumnIndex("_size")) >= 0) item.size = cursor.getLong(index);
                if ((index = cursor.getColumnIndex("width")) >= 0) item.width = cursor.getInt(index);
                if ((index = cursor.getColumnIndex("height")) >= 0) item.height = cursor.getInt(index);
                items.add(item);
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so the caller cannot tell a failed query from one
            // with fewer rows.
            e.printStackTrace();
        }
        return items;
    }
}
