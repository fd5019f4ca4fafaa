package app.stitch

import android.net.Uri
import app.movie.StitchMode
import app.mediainfo.ScaledWidthDialog
import com.media.images.features.stitch.movie.MovieStitch2Activity
import app.format.OutputFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.imaging.ImageStitcher
import app.logging.AppLog

internal class MovieStitchTask(
  private val activity: MovieStitch2Activity,
  private val images: ArrayList<String>,
  private val fileName: String,
  private val outputFormat: OutputFormat,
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
        // Only PRIMARY uses stitchPrimary; every other mode uses stitchSecondary.
        uri = when (mode) {
          StitchMode.PRIMARY -> stitcher.stitchPrimary(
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
      // ImageAdapter must accept null.
      ImageAdapter(listener, uri, activity).execute()
    }
  }
}
