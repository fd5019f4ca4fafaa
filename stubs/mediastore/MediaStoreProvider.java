// Stand-in for the device's MediaStore content provider, which the host (Robolectric) lacks;
// the launcher and the tests register it under the media authority.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Keeps MediaStore rows in one SQLite table (files-dir/media.db) and each row's bytes in
 * files-dir/media/RELATIVE_PATH/DISPLAY_NAME, which column _data holds. It answers
 * content://media/VOLUME/{images,video,audio}/media, .../downloads and .../file (all rows), each
 * with /ID for one row. Images, video and audio are the rows of that media_type (from the MIME
 * type); downloads are the rows inserted there. Pending rows stay out of queries unless
 * MediaStore.QUERY_ARG_MATCH_PENDING (or ?includePending=1) asks for them.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "files";
    private static final Set<String> COLUMNS = Set.of("_id", "_data",
            "_display_name", "mime_type", "relative_path", "is_pending", "_size", "width", "height",
            "orientation", "date_added", "date_modified", "datetaken", "duration", "bucket_id",
            "bucket_display_name", "title", "media_type", "collection");

    /** Per collection: the MIME type it takes when none is given and none follows from the name, and its folder. */
    private static final Map<String, String[]> KINDS = Map.of("images", new String[] {"image/jpeg", "DCIM/"},
            "video", new String[] {"video/mp4", "Movies/"}, "audio", new String[] {"audio/mpeg", "Music/"},
            "downloads", new String[] {"application/octet-stream", "Download/"});
    private static final Map<String, String> MIMES = Map.of("jpg", "image/jpeg", "jpeg", "image/jpeg",
            "png", "image/png", "webp", "image/webp", "gif", "image/gif", "bmp", "image/bmp", "heic", "image/heic",
            "pdf", "application/pdf", "mp4", "video/mp4");

    private SQLiteDatabase db;
    private File root;

    @Override
    public boolean onCreate() {
        root = new File(getContext().getFilesDir(), "media");
        root.mkdirs();
        db = SQLiteDatabase.openOrCreateDatabase(new File(getContext().getFilesDir(), "media.db"), null);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " collection TEXT, _data TEXT, _display_name TEXT, mime_type TEXT, relative_path TEXT,"
                + " is_pending INTEGER DEFAULT 0, _size INTEGER DEFAULT 0, width INTEGER DEFAULT 0,"
                + " height INTEGER DEFAULT 0, orientation INTEGER DEFAULT 0, date_added INTEGER,"
                + " date_modified INTEGER, datetaken INTEGER, duration INTEGER DEFAULT 0, bucket_id INTEGER,"
                + " bucket_display_name TEXT, title TEXT, media_type INTEGER DEFAULT 0)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return query(uri, projection, ContentResolver.createSqlQueryBundle(selection, args, sortOrder), null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        args = args == null ? Bundle.EMPTY : args;
        // No thumbnails are kept (.../images/thumbnails): callers fall back to the image itself.
        if (uri.getPathSegments().contains("thumbnails")) return new MatrixCursor(projection == null ? new String[] {"_id"} : projection);
        syncFiles();
        StringBuilder sql = new StringBuilder("SELECT ");
        if (projection == null) {
            sql.append('*');
        } else {
            for (int i = 0; i < projection.length; i++) {
                String column = projection[i];
                // A plain name the table lacks reads as NULL; an expression (COUNT(*) AS count) passes.
                boolean unknown = column.matches("[A-Za-z_][A-Za-z0-9_]*") && !COLUMNS.contains(column);
                sql.append(i > 0 ? ", " : "").append(unknown ? "NULL AS " + column : column);
            }
        }
        // MediaStore.QUERY_ARG_MATCH_TRASHED and QUERY_ARG_MATCH_FAVORITE are ignored, because the
        // table has no is_trashed or is_favorite column; no row is ever trashed or a favourite,
        // and those names read as NULL in a projection.
        int pending = args.getInt(MediaStore.QUERY_ARG_MATCH_PENDING,
                "1".equals(uri.getQueryParameter("includePending")) ? MediaStore.MATCH_INCLUDE : MediaStore.MATCH_DEFAULT);
        sql.append(" FROM " + TABLE + " WHERE ")
                .append(pending == MediaStore.MATCH_INCLUDE ? "" : pending == MediaStore.MATCH_ONLY ? "is_pending=1 AND " : "is_pending=0 AND ")
                .append(where(uri, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION)));
        String groupBy = args.getString(ContentResolver.QUERY_ARG_SQL_GROUP_BY);
        if (groupBy != null) sql.append(" GROUP BY ").append(groupBy);
        String order = args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
        if (order != null) sql.append(" ORDER BY ").append(order);
        String limit = args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        } else if (args.containsKey(ContentResolver.QUERY_ARG_LIMIT) || args.containsKey(ContentResolver.QUERY_ARG_OFFSET)) {
            sql.append(" LIMIT ").append(args.getInt(ContentResolver.QUERY_ARG_LIMIT, -1))
                    .append(" OFFSET ").append(args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0));
        }
        Cursor cursor = db.rawQuery(sql.toString(), args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), signal);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String collection = collection(uri);
        String[] kind = KINDS.getOrDefault(String.valueOf(collection), KINDS.get("downloads"));
        if (id(uri) >= 0) throw new IllegalArgumentException("Cannot insert into " + uri);
        ContentValues row = known(values);
        String mime = row.getAsString("mime_type");
        String name = row.containsKey("_display_name") ? row.getAsString("_display_name") : row.getAsString("title");
        if (name == null) name = "media_" + System.currentTimeMillis();
        if (mime == null) mime = mimeOf(name, kind[0]);
        name = withExtension(name, mime);
        int mediaType = mediaType(mime);
        if (collection != null && !"downloads".equals(collection) && mediaType != mediaType(kind[0])) {
            throw new IllegalArgumentException("MIME type " + mime + " cannot be inserted into " + uri);
        }
        long now = System.currentTimeMillis() / 1000;
        if (!row.containsKey("date_added")) row.put("date_added", now);
        if (!row.containsKey("date_modified")) row.put("date_modified", now);
        if (!row.containsKey("title")) row.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        row.put("mime_type", mime);
        row.put("media_type", mediaType);
        row.put("collection", collection == null ? "files" : collection);
        String relativePath = row.getAsString("relative_path");
        // Any relative path is accepted here, whereas the device store rejects a primary folder
        // the collection does not allow, such as Music/ for an image, with
        // IllegalArgumentException.
        File file = place(row, relativePath != null ? relativePath : kind[1], name, null);
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Uri inserted = ContentUris.withAppendedId(uri, db.insertOrThrow(TABLE, null, row));
        getContext().getContentResolver().notifyChange(inserted, null);
        return inserted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        ContentValues changes = known(values);
        if (changes.containsKey("mime_type")) changes.put("media_type", mediaType(changes.getAsString("mime_type")));
        boolean moves = changes.containsKey("_display_name") || changes.containsKey("relative_path");
        int count = 0;
        for (String[] old : rows("SELECT _id, _data, relative_path, _display_name, mime_type FROM " + TABLE + " WHERE " + where(uri, selection), args)) {
            ContentValues row = new ContentValues(changes);
            if (moves) {
                File from = new File(old[1]);
                String relativePath = changes.containsKey("relative_path") ? changes.getAsString("relative_path") : old[2];
                String name = changes.containsKey("_display_name")
                        ? withExtension(changes.getAsString("_display_name"), changes.containsKey("mime_type") ? changes.getAsString("mime_type") : old[4]) : old[3];
                File to = place(row, relativePath, name, from);
                to.getParentFile().mkdirs();
                if (!to.equals(from) && !from.renameTo(to)) throw new IllegalStateException("Cannot move " + from + " to " + to);
            }
            count += row.size() == 0 ? 1 : db.update(TABLE, row, "_id=" + old[0], null);
        }
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int count = 0;
        for (String[] row : rows("SELECT _id, _data FROM " + TABLE + " WHERE " + where(uri, selection), args)) {
            new File(row[1]).delete();
            count += db.delete(TABLE, "_id=" + row[0], null);
        }
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // No caller permission or ownership is checked before a row's file is opened, unlike the
        // device store, which opens other apps' rows only for callers that hold storage access.
        List<String[]> rows = id(uri) < 0 ? List.of() : rows("SELECT _data FROM " + TABLE + " WHERE " + where(uri, null), null);
        if (rows.isEmpty()) throw new FileNotFoundException("No media row for " + uri);
        File file = new File(rows.get(0)[0]);
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        List<String[]> rows = id(uri) < 0 ? List.of() : rows("SELECT mime_type FROM " + TABLE + " WHERE " + where(uri, null), null);
        return rows.isEmpty() ? null : rows.get(0)[0];
    }

    /**
     * Copies an image file into the store under DCIM/Camera/ (any other file, a PDF say, under
     * Download/) and returns its content uri.
     */
    public static Uri addImage(Context ctx, File source) {
        BitmapFactory.Options bounds = bounds(source);
        ContentValues values = new ContentValues();
        String mime = mimeOf(source.getName(), "image/jpeg");
        boolean image = mime.startsWith("image/");
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, source.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, image ? "DCIM/Camera/" : "Download/");
        values.put(MediaStore.MediaColumns.WIDTH, Math.max(bounds.outWidth, 0));
        values.put(MediaStore.MediaColumns.HEIGHT, Math.max(bounds.outHeight, 0));
        values.put(MediaStore.MediaColumns.DATE_TAKEN, source.lastModified());
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        ContentResolver resolver = ctx.getContentResolver();
        Uri uri = resolver.insert(image ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        if (uri == null) throw new IllegalStateException("No MediaStoreProvider is registered under \"media\"");
        // The bytes go straight to the row's file: a ParcelFileDescriptor's close needs java.io opened.
        Bundle pending = new Bundle();
        pending.putInt(MediaStore.QUERY_ARG_MATCH_PENDING, MediaStore.MATCH_INCLUDE);
        try (Cursor cursor = resolver.query(uri, new String[] {MediaStore.MediaColumns.DATA}, pending, null)) {
            cursor.moveToFirst();
            Files.copy(source.toPath(), new File(cursor.getString(0)).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            resolver.delete(uri, null, null);
            throw new UncheckedIOException(e);
        }
        ContentValues published = new ContentValues();
        published.put(MediaStore.MediaColumns.IS_PENDING, 0);
        published.put(MediaStore.MediaColumns.SIZE, source.length());
        resolver.update(uri, published, null, null);
        return uri;
    }

    /** Brings _size (and an image's width and height) up to date with what was written to each file. */
    private void syncFiles() {
        // Only _size and an image's width and height are refreshed; orientation, duration and
        // datetaken stay as inserted, whereas the device's scanner fills them in from the file's
        // EXIF or media headers.
        for (String[] row : rows("SELECT _id, _data, _size, mime_type FROM " + TABLE, null)) {
            File file = new File(row[1]);
            if (file.length() == 0 || String.valueOf(file.length()).equals(row[2])) continue;
            ContentValues values = new ContentValues();
            values.put("_size", file.length());
            BitmapFactory.Options bounds = row[3] != null && row[3].startsWith("image/") ? bounds(file) : new BitmapFactory.Options();
            if (bounds.outWidth > 0) {
                values.put("width", bounds.outWidth);
                values.put("height", bounds.outHeight);
            }
            db.update(TABLE, values, "_id=" + row[0], null);
        }
    }

    /** An image's width and height, read through a plain stream (decodeFile's close needs java.io opened). */
    private static BitmapFactory.Options bounds(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(file)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            bounds.outWidth = bounds.outHeight = 0;
        }
        return bounds;
    }

    /** Puts the row's place in values and returns its file, numbering the name if another file has it. */
    private File place(ContentValues values, String relativePath, String name, File own) {
        relativePath = relativePath.replaceAll("^/+", "");
        if (!relativePath.endsWith("/")) relativePath += "/";
        File dir = new File(root, relativePath);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        File file = new File(dir, name);
        for (int n = 1; file.exists() && !file.equals(own); n++) file = new File(dir, base + " (" + n + ")" + extension);
        values.put("relative_path", relativePath);
        values.put("_display_name", file.getName());
        values.put("_data", file.getAbsolutePath());
        values.put("bucket_id", dir.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        values.put("bucket_display_name", dir.getName());
        return file;
    }

    private List<String[]> rows(String sql, String[] args) {
        List<String[]> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                String[] row = new String[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) row[i] = cursor.getString(i);
                rows.add(row);
            }
        }
        return rows;
    }

    /** The uri's collection and row, then the caller's selection as given (GROUP BY tricks included). */
    private static String where(Uri uri, String selection) {
        String collection = collection(uri);
        StringBuilder where = new StringBuilder(collection == null ? "1"
                : "downloads".equals(collection) ? "collection='downloads'"
                : "media_type=" + mediaType(KINDS.get(collection)[0]));
        if (id(uri) >= 0) where.append(" AND _id=").append(id(uri));
        if (!TextUtils.isEmpty(selection)) where.append(" AND (").append(selection).append(')');
        return where.toString();
    }

    /** images, video, audio or downloads; null for the files uri, which holds every row. */
    private static String collection(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // Segment 0, the volume name, is never read, so external, internal or any other volume
        // name gives the same rows, while the device keeps each volume's rows apart.
        String kind = segments.size() > 1 ? segments.get(1) : "";
        if (KINDS.containsKey(kind)) return kind;
        if (kind.equals("file")) return null;
        throw new IllegalArgumentException("Unknown media uri " + uri);
    }

    private static long id(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
    }

    private static ContentValues known(ContentValues values) {
        ContentValues known = values == null ? new ContentValues() : new ContentValues(values);
        for (String key : new ArrayList<>(known.keySet())) {
            if (!COLUMNS.contains(key) || key.equals("_id") || key.equals("_data") || key.equals("collection")) known.remove(key);
        }
        return known;
    }

    /** A name without an extension gets the one of its MIME type, as the device's media store does. */
    private static String withExtension(String name, String mime) {
        String subtype = mime.substring(mime.indexOf('/') + 1);
        return name.indexOf('.') < 0 && subtype.matches("[a-z0-9]+") ? name + "." + ("jpeg".equals(subtype) ? "jpg" : subtype) : name;
    }

    private static int mediaType(String mime) {
        // Documents such as a PDF get 0 here, whereas the device store gives them
        // MEDIA_TYPE_DOCUMENT (6); because where() filters on this value, they then appear only
        // under the files and downloads uris.
        return mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2 : mime.startsWith("video/") ? 3 : 0;
    }

    private static String mimeOf(String name, String fallback) {
        String mime = MIMES.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        if (mime == null) mime = URLConnection.guessContentTypeFromName(name);
        return mime != null ? mime : fallback;
    }
}
