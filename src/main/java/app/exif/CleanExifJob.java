/*
 * Coroutine body that reads the EXIF tags of every image URI in the activity's dataList and
 * returns one ImageItem per URI with the tags found. invoke builds a fresh copy through create and
 * runs invokeSuspend. That method has no suspension point, so the whole loop runs in one call.
 * Each image is opened through the activity's ContentResolver, checked against the ExifTags.tags
 * list, and closed before the next one. Results keep the order of dataList.
 */
package app.exif;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.ContentResolver;
import android.net.Uri;

import com.media.images.exif.RemoveExifActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.exifinterface.media.ExifInterface;
import model.ExifEntry;
import model.ImageItem;
import kotlin.jvm.internal.Intrinsics;
import constants.ExifTags;
import logging.AppLog;
import utils.AppUtils;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CleanExifJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoveExifActivity activity;

    public CleanExifJob(RemoveExifActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CleanExifJob(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CleanExifJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        // Rethrows if the coroutine was resumed with a failure result, before any work starts.
        ResultKt.throwOnFailure(resumeValue);
        RemoveExifActivity removeExifActivity = this.activity;
        Iterable dataList = removeExifActivity.dataList;
        Collection results;
        // A null dataList yields an empty list rather than an error, and a URI that appears twice
        // yields two items.
        if (dataList != null) {
            results = new ArrayList();
            for (Uri uri : (Iterable<Uri>) dataList) {
                ContentResolver contentResolver = removeExifActivity.getContentResolver();
                Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
                Intrinsics.checkNotNullParameter(uri, "imageUri");
                ArrayList entries = new ArrayList();
                InputStream stream = null;
                try {
                    stream = contentResolver.openInputStream(uri);
                    // If the provider returns no stream, this check throws, and the catch below
                    // handles it like any other read error.
                    Intrinsics.checkNotNull(stream);
                    ExifInterface exifReader = new ExifInterface(stream);
                    // Collect every known tag that is present in the image
                    for (String tag : (List<String>) ExifTags.tags) {
                        // Entries follow the order of ExifTags.tags. A present tag whose value
                        // reads as null is logged but not stored.
                        if (exifReader.hasAttribute(tag)) {
                            String value = exifReader.getAttribute(tag);
                            AppLog.debug("cleanAllExif: " + tag + "=> " + value);
                            if (value != null) {
                                entries.add(new ExifEntry(tag, value));
                            }
                        }
                    }
                } catch (Exception exception) {
                    // A failed open or parse is only logged. The image still gets an item with
                    // whatever entries were gathered, which may be none.
                    exception.printStackTrace();
                } finally {
                    // Runs on both paths, so stream may still be null here when opening failed.
                    AppUtils.closeQuietly(stream);
                }
                // entries is never null here, so PhotoAdapter shows a count and checks for GPS on
                // every item this job builds.
                ImageItem imageItem = new ImageItem(uri);
                imageItem.entries = entries;
                results.add(imageItem);
            }
        } else {
            results = new ArrayList();
        }
        return results;
    }
}
