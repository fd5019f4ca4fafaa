/*
 * Collects the app's output files for the output preview screen and runs as a coroutine body. It
 * first queries MediaStore images under the DCIM path whose relative path contains "PhotoKit" and
 * appends them to the shared uris list. On API 29 and above it then queries Downloads the same way
 * and adds each result's URI to the activity's selectedItems; below API 29 it scans the public
 * Downloads/PhotoKit directory for PDF files instead. The return value differs by branch: the list
 * of download items, null, or Unit.
 */
package app.preview;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.belvetro.imagetojpg.ui.result.OutputPreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import model.PublicFolder;
import kotlin.jvm.functions.Function2;
import model.ImageItem;
import query.MediaQuery;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import logging.AppLog;
import media.MediaStoreHelper;

public final class MediaLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentResolver resolver;

    public final ArrayList uris;

    public final OutputPreviewActivity activity;

    /**
     * Arity 2 matches the Function2 pair of scope and completion. The resolver, list and activity
     * are shared by every copy that create makes.
     */
    public MediaLoadContinuation(ContentResolver contentResolver, ArrayList uriList, OutputPreviewActivity outputPreviewActivity, Continuation continuation) {
        super(2, continuation);
        this.resolver = contentResolver;
        this.uris = uriList;
        this.activity = outputPreviewActivity;
    }

    @Override
    public final Continuation create(Object result, Continuation continuation) {
        ArrayList uris = this.uris;
        OutputPreviewActivity outputPreviewActivity = this.activity;
        return new MediaLoadContinuation(this.resolver, uris, outputPreviewActivity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MediaLoadContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in on resumption is rethrown before any query runs.
        ResultKt.throwOnFailure(result);
        Uri uri = MediaStoreHelper.imagesUri;
        String dcimPath = MediaStoreHelper.getDirPath(PublicFolder.DCIM);
        AppLog.debug("Image folder path: " + dcimPath);
        long currentTimeMillis = System.currentTimeMillis();
        MediaQuery imageQuery = new MediaQuery(this.resolver);
        imageQuery.uri = MediaStoreHelper.imagesUri;
        imageQuery.sortOrder = "date_added DESC";
        // The % wildcards on both sides match any relative path that contains PhotoKit, for
        // example DCIM/PhotoKit/.
        imageQuery.selection = "relative_path like ?";
        imageQuery.selectionArgs = new String[]{"%PhotoKit%"};
        imageQuery.relativePath = dcimPath;
        Collection collection = imageQuery.query();
        // Results are appended to the list without clearing it first, so a second run over the
        // same list adds the entries again.
        if (!collection.isEmpty()) {
            this.uris.addAll(collection);
        }

        // The timing covers only the DCIM image query.
        AppLog.debug("load files spent: " + (System.currentTimeMillis() - currentTimeMillis) + "ms");
        // MediaStore's Downloads collection exists from API 29 (Android 10), so older devices fall
        // back to listing files directly.
        if (Build.VERSION.SDK_INT >= 29) {
            MediaQuery downloadQuery = new MediaQuery(this.resolver);
            downloadQuery.uri = MediaStoreHelper.downloadsUri;
            downloadQuery.sortOrder = "date_added DESC";
            downloadQuery.selection = "relative_path like ?";
            downloadQuery.selectionArgs = new String[]{"%PhotoKit%"};
            downloadQuery.relativePath = MediaStoreHelper.getDirPath(PublicFolder.DOWNLOADS);
            ArrayList<ImageItem> downloads = downloadQuery.query();
            ArrayList<ImageItem> foundItems = downloads;
            for (ImageItem imageItem : foundItems) {
                this.activity.selectedItems.add(imageItem.uri);
            }

            return foundItems;
        } else {
            File downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            String fileSeparator = File.separator;
            File file = new File(downloadsDirectory.getAbsolutePath() + fileSeparator + "PhotoKit" + fileSeparator);
            if (file.exists()) {
                File[] files = file.listFiles();
                // listFiles returns null when the path cannot be listed as a directory, and this
                // method then returns null instead of Unit.
                if (files == null) {
                    return null;
                } else {
                    for (File child : files) {
                        if (child.isFile()) {
                            String name = child.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                            Locale locale = Locale.ROOT;
                            // Locale.ROOT keeps lowercasing independent of the device locale, so a
                            // name such as REPORT.PDF still matches ".pdf".
                            String lowerCase = name.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");

                            if (lowerCase.endsWith(".pdf")) {
                                this.activity.selectedItems.add(Uri.fromFile(child));
                            }
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        }
    }
}
