/*
 * Turns a list of ClearResult items into a list of MediaEntry results as a coroutine body. For
 * each item with an output uri, it asks the activity's content resolver for the MIME type. It then
 * reads image info through ImageInfoReader.read, video and audio info through its own cursor
 * queries, and any other type through ImageInfoReader.readGenericInfo. Items whose lookup yields
 * no info are dropped. create copies the items and activity into a fresh instance for each
 * completion, and invoke runs that instance's body at once.
 */
package app.mediainfo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.media.images.ui.ResultDisplayActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import model.ImageInfo;
import logging.AppLog;
import mime.MimeTypes;
import imageinfo.ImageInfoReader;
import model.ClearResult;
import model.MediaEntry;

import java.util.ArrayList;
import java.util.Iterator;

public final class MediaInfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Each element is cast to ClearResult when iterated, so an element of any other type throws
     * ClassCastException and ends the whole run.
     */
    public final ArrayList items;
    /**
     * Serves as the Context for every content resolver call; when null, every item with a uri logs
     * an error and is dropped.
     */
    public final ResultDisplayActivity activity;

    /**
     * Arity 2 matches the two arguments of Function2.invoke.
     */
    public MediaInfoLoader(ResultDisplayActivity activity, ArrayList items, Continuation completion) {
        super(2, completion);
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ArrayList items = this.items;
        ResultDisplayActivity activity = this.activity;
        MediaInfoLoader mediaInfoLoader = new MediaInfoLoader(activity, items, completion);
        return mediaInfoLoader;
    }

    /**
     * Creates a new instance for completion and runs its body at once, so each call works on its own
     * instance.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MediaInfoLoader) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object scope) {
        // Keeps the order of items, but dropped items leave no gap, so result positions need not
        // match input positions.
        ArrayList results = new ArrayList();

        Iterator it = items.iterator();
        while (it.hasNext()) {
            ClearResult clearItem = (ClearResult) it.next();
            ImageInfo mediaInfo = null;
            // The saved copy is shown; a failed item has no output uri and is skipped without a log
            // entry.
            Uri contentUri = clearItem.outputUri;
            if (contentUri != null) {
                int flags = ImageInfoReader.defaultFlags;
                Context context = activity;
                if (context != null) {
                    int SDK_VERSION = Build.VERSION.SDK_INT;

                    // Stays empty if the query throws, the cursor is null or has no row, and then
                    // no reader runs and the item is dropped.
                    String mimeType = "";
                    // no MIME type is known up front, so it is read from the content resolver
                    boolean queryMimeType = TextUtils.isEmpty("");
                    if (queryMimeType) {
                        ContentResolver resolver = context.getContentResolver();
                        String[] projection = new String[]{"mime_type"};
                        Cursor mediaCursor = null;
                        try {
                            // Only the first row of the result is read.
                            Cursor cursor = resolver.query(contentUri, projection, null, null, null);
                            mediaCursor = cursor;
                            if (cursor == null) {
                                AppLog.error("getMimeType get a empty cursor: " + contentUri.toString());
                            } else if (cursor.moveToFirst()) {
                                // A missing column makes this throw IllegalArgumentException,
                                // which the catch below swallows, leaving mimeType empty. A null
                                // column value makes mimeType null, which TextUtils.isEmpty also
                                // treats as empty.
                                int columnIndex = cursor.getColumnIndexOrThrow("mime_type");
                                mimeType = cursor.getString(columnIndex);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        } finally {
                            // Runs on success and on failure, so the cursor is closed in both
                            // cases.
                            if (mediaCursor != null) {
                                mediaCursor.close();
                            }

                        }

                        // Logged at error level on every item that reaches here, including when
                        // the lookup succeeded.
                        AppLog.error("getMediaInfo mimeType: " + mimeType);
                    }

                    // The checks run in this order: MimeTypes.isImage, then MimeTypes.isVideo, then the "audio"
                    // prefix, and anything else goes to readGenericInfo.
                    if (!TextUtils.isEmpty(mimeType)) {
                        Cursor cursor;
                        if (MimeTypes.isImage(mimeType)) {
                            mediaInfo = ImageInfoReader.read(context.getContentResolver(), contentUri);
                        } else if (MimeTypes.isVideo(mimeType)) {
                            ContentResolver resolver = context.getContentResolver();
                            if (resolver != null) {
                                // The reads below also use _id, _display_name, mime_type, the path
                                // columns, _size and the date columns, which are not added here.
                                // They therefore come from this base list; if one is absent from
                                // the cursor, getColumnIndexOrThrow throws and the item is
                                // dropped.
                                ArrayList projectionList = ImageInfoReader.newColumnList();
                                projectionList.add("duration");
                                projectionList.add("width");
                                projectionList.add("height");
                                SDK_VERSION = Build.VERSION.SDK_INT;
                                projectionList.add("datetaken");
                                // orientation is requested only on API 29 and above, which is the
                                // only branch that reads it below.
                                if (SDK_VERSION >= 29) {
                                    projectionList.add("orientation");
                                }

                                String[] projection = (String[]) projectionList.toArray(new String[projectionList.size()]);
                                cursor = null;
                                Cursor mediaCursor = null;
                                try {
                                    // Both variables hold the same cursor; mediaCursor is the one
                                    // closed in finally.
                                    mediaCursor = cursor = resolver.query(contentUri, projection, null, null, null);
                                    if (cursor == null) {
                                        AppLog.error("getVideoInfo get a empty cursor: " + contentUri.toString());
                                    } else if (cursor.moveToFirst()) {
                                        mediaInfo = new ImageInfo();
                                        mediaInfo.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));

                                        mediaInfo.displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                                        mediaInfo.mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                                        // Exactly one of relativePath (API 29+) and data (older)
                                        // is filled, depending on the platform level.
                                        if (SDK_VERSION >= 29) {
                                            mediaInfo.relativePath = cursor.getString(cursor.getColumnIndexOrThrow("relative_path"));
                                        } else {
                                            mediaInfo.data = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                                        }

                                        mediaInfo.size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                                        mediaInfo.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
                                        mediaInfo.dateModified = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
                                        if (SDK_VERSION >= 29) {
                                            // datetaken is read on both branches; the branches
                                            // differ only in whether orientation is read.
                                            mediaInfo.dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow("datetaken"));
                                            mediaInfo.orientation = cursor.getInt(cursor.getColumnIndexOrThrow("orientation"));
                                        } else {
                                            mediaInfo.dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow("datetaken"));
                                        }

                                        mediaInfo.duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                                        mediaInfo.width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                                        mediaInfo.height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));

                                    }
                                } catch (Exception ex) {
                                    // An exception part-way through discards the partly filled
                                    // info, so the item is dropped rather than kept half-filled.
                                    mediaInfo = null;
                                    ex.printStackTrace();
                                } finally {
                                    if (mediaCursor != null) {
                                        mediaCursor.close();
                                    }

                                }
                            }
                        } else if (!TextUtils.isEmpty(mimeType) && mimeType.toLowerCase().startsWith("audio")) {
                            ContentResolver resolver = context.getContentResolver();
                            if (resolver != null) {
                                ArrayList projectionList = ImageInfoReader.newColumnList();
                                SDK_VERSION = Build.VERSION.SDK_INT;
                                // datetaken is requested only on API 29 and above, matching the
                                // read further down.
                                if (SDK_VERSION >= 29) {
                                    projectionList.add("datetaken");
                                }

                                projectionList.add("duration");

                                String[] projection = (String[]) projectionList.toArray(new String[projectionList.size()]);
                                cursor = null;
                                Cursor mediaCursor = null;
                                try {
                                    mediaCursor = cursor = resolver.query(contentUri, projection, null, null, null);
                                    if (cursor == null) {
                                        // An empty cursor is logged here at warn level, unlike the
                                        // error level used in the video branch.
                                        AppLog.warn("getAudioInfo get a empty cursor: " + contentUri.toString());
                                    } else if (cursor.moveToFirst()) {
                                        // Unlike video, no width, height or orientation is read
                                        // for audio.
                                        mediaInfo = new ImageInfo();
                                        mediaInfo.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                                        mediaInfo.displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                                        mediaInfo.mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                                        if (SDK_VERSION >= 29) {
                                            mediaInfo.relativePath = cursor.getString(cursor.getColumnIndexOrThrow("relative_path"));
                                        } else {
                                            mediaInfo.data = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                                        }

                                        mediaInfo.size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                                        mediaInfo.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
                                        mediaInfo.dateModified = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
                                        if (SDK_VERSION >= 29) {
                                            mediaInfo.dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow("datetaken"));
                                        } else {
                                            // Below API 29 datetaken was not requested, so the
                                            // taken date is set to 0 instead of being read.
                                            mediaInfo.dateTaken = 0L;
                                        }

                                        mediaInfo.duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                                    }
                                } catch (Exception ex) {
                                    // As in the video branch, a failure discards any partly read
                                    // info, so the item is dropped.
                                    mediaInfo = null;
                                    ex.printStackTrace();
                                } finally {
                                    if (mediaCursor != null) {
                                        mediaCursor.close();
                                    }

                                }
                            }
                        } else {
                            // Reached for any non-empty type that is not image, video or audio.
                            mediaInfo = ImageInfoReader.readGenericInfo(context.getContentResolver(), contentUri);
                        }
                    }
                } else {
                    // Only the activity being null leads here; a null output uri is skipped
                    // earlier without reaching this log.
                    AppLog.error("UriUtils getMediaInfo() params is null");
                }

                // Each entry carries the id of its input item and the uri of its saved copy.
                if (mediaInfo != null) {
                    MediaEntry entry = new MediaEntry(clearItem.id, contentUri, mediaInfo);
                    results.add(entry);
                }

            }
        }

        // Returned as the coroutine's result: an ArrayList of MediaEntry.
        return results;
    }
}
