package app.stitch

import android.net.Uri
import app.movie.StitchMode
import app.mediainfo.ScaledWidthDialog
import com.media.images.features.stitch.movie.MovieStitch2Activity
import app.format.ImageOutputFormat
import app.movie.StitchItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.imaging.ImageStitcher
import logging.AppLog

internal class MovieStitchTask(
  private val activity: MovieStitch2Activity,
  private val images: ArrayList<StitchItem>,
  private val fileName: String,
  private val outputFormat: ImageOutputFormat,
  private val quality: Int,
  private val listener: ScaledWidthDialog,
) {
  suspend fun execute() {
    val stitcher = ImageStitcher(activity)
    var uri: Uri? = null
    // An empty list skips stitching but still falls through to notify the listener.
    if (images.isEmpty()) {
      AppLog.warn("Stitch: Empty image list")
    } else {
      val mode = activity.layoutMode
      try {
        // Only the horizontal mode uses stitchPrimary; every other mode uses stitchSecondary.
        uri = when (mode) {
          StitchMode.IMAGE_HORIZONTAL -> stitcher.stitchPrimary(
            images,
            fileName,
            outputFormat,
            quality,
          )
          else -> stitcher.stitchSecondary(
            images,
            fileName,
            outputFormat,
            quality,
          )
        }
      } catch (e: Exception) {
        /*
         * |uri| should be used even it is NULL, in order to notify the
         * listener stitching has finished.
         */
        AppLog.error("Stitch: Failed to stitch images. e: ${e.message}")
      }
    }
    // |uri| should be used even it is NULL.
    withContext(Dispatchers.Main) {
      // Always reached on the main thread. uri is null for an empty list or a caught exception, so
      // PreviewOpenLambda must accept null.
      PreviewOpenLambda(listener, uri, activity, null).invoke(this, null)
    }
  }
}
