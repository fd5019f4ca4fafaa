/*
 * Captures the web view's rendering as an ARGB_8888 bitmap, either the whole view or only the band
 * between shotTop and shotBottom, saves it through saveBitmap on the IO dispatcher, and then opens
 * LongImagePreviewActivity with the Uri under "_data" or shows a failure toast. withContext
 * returns to the caller's dispatcher after saving, so the measuring, drawing and toast run
 * wherever execute was called, and showToast only shows anything on the main thread.
 */
package app.stitch.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.media.images.features.stitch.LongImagePreviewActivity
import com.media.images.features.stitch.web.StitchWebView
import com.media.images.features.stitch.web.WebStitchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog

internal class SaveWebViewImageTask(
  private val webView: StitchWebView,
  private val activity: WebStitchActivity,
) {
  suspend fun execute() {
    // UNSPECIFIED on both axes lets the view report the size it wants with no parent limit, and
    // that size becomes the bitmap size when no band is set.
    webView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    val width: Int = webView.measuredWidth
    val height: Int = webView.measuredHeight
    AppLog.debug("saveWebViewContentAsImage measuredWidth: $width, measuredHeight: $height")
    val top: Int = webView.shotTop
    val bottom: Int = webView.shotBottom
    val bitmap: Bitmap
    // With no crop range (bottom not below top), the whole view is captured.
    // Otherwise top 200 and bottom 1400 give a 1200-pixel-tall bitmap.
    if (bottom <= top) {
      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
      webView.draw(Canvas(bitmap))
    } else {
      bitmap = Bitmap.createBitmap(width, bottom - top, Bitmap.Config.ARGB_8888)
      val canvas = Canvas(bitmap)
      canvas.save()
      // Shifting up by top puts the view's row top at bitmap row 0, and everything below bottom
      // falls outside the bitmap and is clipped.
      canvas.translate(0.0f, -top.toFloat())
      webView.draw(canvas)
      canvas.restore()
    }
    val uri: Uri? = withContext(
      Dispatchers.IO,
    ) {
      // A null Uri from saveBitmap is treated as a failed save.
      saveBitmap(activity, bitmap)
    }
    if (uri == null) {
      showToast(activity, "保存失败")
    } else {
      val intent = Intent(activity, LongImagePreviewActivity::class.java).apply {
        putExtra("_data", uri)
      }
      activity.startActivity(intent)
    }
  }
}

// Shows a short toast; only works on the main thread with a context and a non-empty message.
internal fun showToast(context: Context?, message: String) {
  // The looper check comes first, so a call off the main thread only logs a warning, even with a
  // valid context and message.
  if (Looper.myLooper() != Looper.getMainLooper()) {
    AppLog.warn("showToast failed: current is NOT main thread")
  } else if (context == null) {
    AppLog.warn("showToast failed: context is NULL")
  } else if (!TextUtils.isEmpty(message)) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
  } else {
    AppLog.warn("showToast failed: message is empty")
  }
}
