/*
 * Decodes a bitmap for a crop view off the main thread, then hands it to the view along with its
 * crop rectangle.
 */
package app.movie

import android.graphics.Bitmap
import android.net.Uri
import logging.AppLog
import app.movie.CroppedBitmapLoader
import com.media.images.features.stitch.MovieCroppedImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MovieCropLoader(
    private val view: MovieCroppedImageView,
    private val cropRect: android.graphics.RectF,
    private val uri: Uri,
    private val maxWidth: Int,
    private val maxHeight: Int
) {
    suspend operator fun invoke() {
        try {
            // Decoding runs on the IO dispatcher, and setBitmapWithCrop then runs back on the
            // caller's dispatcher. A null or non-Bitmap result fails the cast and is logged like
            // any other error.
            val bitmap: Bitmap = withContext(Dispatchers.IO) {
                CroppedBitmapLoader(view, uri, maxWidth, maxHeight, null).invoke(this, null) as Bitmap
            }
            view.setBitmapWithCrop(bitmap, cropRect)
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still cancels instead of being logged as a
            // failure.
            if (e is kotlinx.coroutines.CancellationException) throw e
            AppLog.error("MovieCroppedImageView Failed to load image: ${e.message}")
        }
    }
}
