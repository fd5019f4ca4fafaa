package webstitch

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.stitch.web.SaveWebViewImageTask
import com.media.images.features.stitch.web.WebStitchActivity
import kotlinx.coroutines.launch

/**
 * The capture screen's buttons: 0 saves the marked part of the page (all of it when nothing is
 * marked), 1 marks the top of the visible part as the top, 2 marks its bottom as the bottom.
 */
class WebStitchClickListener(
  private val activity: WebStitchActivity,
  private val action: Int,
) : View.OnClickListener {

  override fun onClick(view: View) {
    val webView = activity.webView
    when (action) {
      0 -> activity.lifecycleScope.launch {
        SaveWebViewImageTask(webView, activity).execute()
      }
      1 -> {
        webView.shotTop = webView.scrollY
        webView.invalidate()
      }
      else -> {
        webView.shotBottom = webView.scrollY + webView.height
        webView.invalidate()
      }
    }
  }
}
