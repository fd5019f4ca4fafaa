package app.stitch.web

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import logging.AppLog
import media.MediaStoreHelper
import model.PublicFolder
import utils.AppUtils

/**
 * Saves bitmap as a JPEG under DCIM in the media store; the new row's uri, or null when it could
 * not be encoded or saved.
 */
internal fun saveBitmap(context: Context, bitmap: Bitmap): Uri? {
  val bytes = ByteArrayOutputStream()
  if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes) || bytes.size() == 0) {
    AppLog.warn("saveBitmap: encode failed")
    return null
  }
  val name = AppUtils.createFileName("jpg", "WebStitch")
  return MediaStoreHelper.saveCompressed(
    context.contentResolver,
    ByteArrayInputStream(bytes.toByteArray()),
    MediaStoreHelper.getDirPath(PublicFolder.DCIM),
    name,
    bitmap.width,
    bitmap.height,
    0,
    bytes.size().toLong(),
    "image/jpeg",
  )
}
