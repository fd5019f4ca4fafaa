/*
 * Makes new copies of a list of images by decoding each one to a bitmap and saving that bitmap as
 * a new entry in the DCIM folder through MediaStore. clearMetadataJob walks the adapter's items in
 * order and calls clearMetadata for each item whose metadata is non-null. After every item it
 * switches to the main dispatcher to report progress, and once at the end it hands over the
 * collected ClearResult list. clearMetadata builds ContentValues from the source's properties,
 * inserts a row, streams the encoded bitmap into it, and then either publishes or deletes that
 * row.
 */
package app.exif

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import app.mediainfo.ProgressInfoDialog
import com.media.images.exif.RemoveExifActivity
import imageinfo.ImageInfoReader
import imagesave.BitmapSaver
import java.io.File
import java.io.OutputStream
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog
import media.MediaStoreHelper
import mime.MimeTypes
import model.ClearResult
import model.ImageItem
import model.PublicFolder
import utils.AppUtils

/**
 * The per-item work runs on the caller's dispatcher; only the progress and result steps switch
 * explicitly to the main dispatcher.
 */
internal suspend fun clearMetadataJob(
    adapter: PhotoAdapter,
    activity: RemoveExifActivity,
    progressDialog: ProgressInfoDialog
) {
    val items = adapter.items
    val total = items.size
    // Only items with metadata add an entry, so the list can be shorter than total.
    val result = ArrayList<ClearResult>()

    for (index in 0 until total) {
        val item = items[index] as ImageItem
        if (item.metadata != null) {
            val clearResult = clearMetadata(activity, item.uri)
            result.add(clearResult)
        }

        // Progress is reported for every index, including skipped items, so with total 3 the
        // dialog sees indexes 0, 1 and 2.
        withContext(Dispatchers.Main) {
            updateProgressJob(activity, progressDialog, index, total)
        }
    }

    withContext(Dispatchers.Main) {
        clearMetadataCoroutine(activity, progressDialog, result)
    }
}

// Writes a re-encoded copy of the image to DCIM; the result holds the new Uri or an error message.
private fun clearMetadata(context: Context, uri: Uri): ClearResult {
    var saveUri: Uri? = null
    val resolver = context.contentResolver
    // If the properties or the bitmap are unavailable, saveUri stays null and the method returns
    // an error result.
    val properties = ImageInfoReader.read(resolver, uri)

    if (properties != null) {
        var bitmap = AppUtils.decodeBitmap(resolver, uri)
        if (bitmap != null) {
            val mimeType = properties.mimeType
            val saveFolder = MediaStoreHelper.getDirPath(PublicFolder.DCIM)
            val title = properties.displayName
            val width = properties.width
            val height = properties.height
            val orientation = properties.orientation

            var dateAdded = properties.dateAdded
            var dateModified = properties.dateModified
            var datetaken = properties.dateTaken

            val values = ContentValues()
            values.put(MediaStore.MediaColumns.TITLE, title)
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, title)
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)

            val currentTime = System.currentTimeMillis()
            // Missing or non-positive times fall back to now; times are in milliseconds and become
            // seconds for these columns, so 5000 is stored as 5.
            if (dateAdded <= 0) dateAdded = currentTime
            values.put(MediaStore.MediaColumns.DATE_ADDED, dateAdded / 1000)

            if (dateModified <= 0) dateModified = currentTime
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, dateModified / 1000)

            // DATE_TAKEN keeps milliseconds, unlike the two columns above.
            if (datetaken <= 0) datetaken = currentTime

            // DATE_TAKEN is written on Q and later, and on older releases only for image or video
            // MIME types.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                MimeTypes.isImage(mimeType) ||
                MimeTypes.isVideo(mimeType)
            ) {
                values.put(MediaStore.MediaColumns.DATE_TAKEN, datetaken)
            }

            // Images get width, height and orientation; videos and audio get a zero duration; any
            // other type is only logged and saved without these columns.
            if (MimeTypes.isImage(mimeType)) {
                values.put(MediaStore.MediaColumns.WIDTH, width)
                values.put(MediaStore.MediaColumns.HEIGHT, height)
                values.put(MediaStore.MediaColumns.ORIENTATION, orientation)
            } else if (MimeTypes.isVideo(mimeType)) {
                values.put(MediaStore.MediaColumns.WIDTH, width)
                values.put(MediaStore.MediaColumns.HEIGHT, height)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.MediaColumns.ORIENTATION, orientation)
                }
                values.put(MediaStore.MediaColumns.DURATION, 0L)
            } else if (!TextUtils.isEmpty(mimeType) && mimeType.lowercase(Locale.getDefault()).startsWith("audio")) {
                values.put(MediaStore.MediaColumns.DURATION, 0L)
            } else {
                AppLog.error("ContentValuesHelper build unSupport mimetype: $mimeType")
            }

            // From Q on, the row is placed by relative path and starts as pending; before Q, an
            // absolute DATA path is built instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, saveFolder)
                values.put(MediaStore.MediaColumns.IS_PENDING, true)
            } else {
                // The separator is added only when missing, so "DCIM" or "DCIM/" with title
                // "a.jpg" both give "DCIM/a.jpg".
                val path: String = if (saveFolder.endsWith(File.separator)) {
                    saveFolder + title
                } else {
                    saveFolder + File.separator + title
                }
                values.put(MediaStore.MediaColumns.DATA, path)
            }

            val saver = BitmapSaver(bitmap, mimeType)
            // The bitmap is taken back from the saver so that the finally block recycles the one
            // that was actually encoded.
            bitmap = saver.bitmap

            // If insert returns null, the !! below throws, the catch skips the delete, and the
            // result is an error.
            saveUri = resolver.insert(MediaStoreHelper.imagesUri, values)
            var os: OutputStream? = null
            try {
                os = resolver.openOutputStream(saveUri!!)
                val size: Long = saver.save(os!!)
                // A positive byte count records the size and then publishes the row; zero bytes
                // removes the row so no empty entry is left.
                if (size > 0) {
                    MediaStoreHelper.updateSize(resolver, saveUri, values, size)
                    MediaStoreHelper.publish(resolver, saveUri, values)
                } else {
                    MediaStoreHelper.delete(resolver, saveUri)
                    saveUri = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed write removes the inserted row, as an empty one does.
                if (saveUri != null) MediaStoreHelper.delete(resolver, saveUri)
                saveUri = null
            } finally {
                bitmap.recycle()
                AppUtils.closeQuietly(os)
            }
        }
    }

    AppLog.debug("exifCleaner.clearMetadata: $saveUri")
    // Each result keeps the source Uri and holds either the new Uri or the error text.
    return if (saveUri == null) {
        val result = ClearResult(uri)
        result.error = "clearMetadata failed."
        result
    } else {
        val result = ClearResult(uri)
        result.outputUri = saveUri
        result
    }
}

// The Java coroutine bodies, run in the caller's scope.
@Suppress("UNCHECKED_CAST")
private suspend fun CoroutineScope.updateProgressJob(
    activity: RemoveExifActivity, progressDialog: ProgressInfoDialog, index: Int, total: Int
) = (UpdateProgressJob(activity, progressDialog, index, total, null) as suspend CoroutineScope.() -> Any?)(this)

/**
 * Runs once after the loop on the main dispatcher, receiving every collected result.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun CoroutineScope.clearMetadataCoroutine(
    activity: RemoveExifActivity, progressDialog: ProgressInfoDialog, result: ArrayList<ClearResult>
) = (ShowResultsJob(activity, progressDialog, result, null) as suspend CoroutineScope.() -> Any?)(this)

// clearMetadataJob as the remove button launches it.
class ClearMetadataJob(
    private val adapter: PhotoAdapter,
    private val activity: RemoveExifActivity,
    private val progressDialog: ProgressInfoDialog,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    // The scope argument is not used; the work runs in whatever scope invokes this object.
    override suspend fun invoke(scope: CoroutineScope) = clearMetadataJob(adapter, activity, progressDialog)
}
