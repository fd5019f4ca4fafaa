/*
 * Handles the clicks of the web-stitch intro screen, with each listener instance bound to one
 * action code. Codes 0 to 4 insert a fixed fragment into the activity's input, and code 5 copies
 * plain-text clipboard content into urlInput. Any other code treats the click as submit: it
 * validates the trimmed address and opens WebStitchActivity with it.
 */
package app.stitch.web

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.URLUtil
import com.media.images.features.stitch.web.WebStitchActivity
import com.media.images.features.stitch.web.WebStitchIntroActivity

internal class WebStitchIntroClickListener(
  private val activity: WebStitchIntroActivity,
  private val action: Int,
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (action) {
      ACTION_INSERT_PROTOCOL_HTTPS -> activity.insertText(HTTPS_PREFIX)
      ACTION_INSERT_PROTOCOL_HTTP -> activity.insertText(HTTP_PREFIX)
      ACTION_INSERT_PREFIX -> activity.insertText(WWW_PREFIX)
      ACTION_INSERT_SUFFIX -> activity.insertText(SUFFIX)
      ACTION_INSERT_SLASH -> activity.insertText(SLASH)
      ACTION_PASTE_URL -> {
        val clipboardManager: ClipboardManager =
          activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var url = ""
        if (clipboardManager.hasPrimaryClip()) {
          val primaryClip: ClipData? = clipboardManager.primaryClip
          // Only a clip whose description declares plain text is used, and only its first item is
          // read, so other clip types leave url empty and lead to the toast.
          if (primaryClip != null &&
              clipboardManager.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true
          ) {
            val item: ClipData.Item = primaryClip.getItemAt(0)
            url = item.text.toString()
          }
        }
        if (url.isEmpty()) {
          showToast(activity, "剪贴板里没有内容")
        } else {
          activity.urlInput.setText(url)
          // The cursor is placed after the pasted text so further typing appends to it.
          activity.urlInput.setSelection(url.length)
        }
      }
      else -> {
        val text = activity.urlInput.text.toString().trim()
        if (text.isEmpty()) {
          showToast(activity, "请输入网址")
        } else if (URLUtil.isNetworkUrl(text) ||
                   text.startsWith(WWW_PREFIX)
        ) {
          val intent: Intent = Intent(activity, WebStitchActivity::class.java).apply {
            // An address typed without a scheme gets https:// in front.
            putExtra("_data", if (URLUtil.isNetworkUrl(text)) text else HTTPS_PREFIX + text)
          }
          activity.startActivity(intent)
        } else {
          showToast(activity, "您输入的网址格式不正确，请修正")
        }
      }
    }
  }

  /**
   * The codes are private, so whoever builds the listener passes the raw numbers 0 to 5, and any
   * other number acts as submit.
   */
  private companion object {
    const val ACTION_INSERT_PROTOCOL_HTTPS = 0
    const val ACTION_INSERT_PROTOCOL_HTTP = 1
    const val ACTION_INSERT_PREFIX = 2
    const val ACTION_INSERT_SUFFIX = 3
    const val ACTION_INSERT_SLASH = 4
    const val ACTION_PASTE_URL = 5

    const val HTTPS_PREFIX = "https://"
    const val HTTP_PREFIX = "http://"
    const val WWW_PREFIX = "www."
    const val SUFFIX = ".com"
    const val SLASH = "/"
  }
}
