/*
 * Saves a cropped image on the IO dispatcher while a progress indicator shows. It then either
 * opens a failure dialog or passes the source and saved URIs to ResultDisplayActivity and closes
 * the crop screen. The class wraps this so it can be launched as a suspend function of a
 * CoroutineScope.
 */
package app.mediainfo

import android.content.Intent
import android.net.Uri
import app.ui.callbacks.DialogClickListener as DialogButtonListener
import model.ClearResult
import app.permission.DialogClickListener
import androidx.appcompat.app.AlertDialog
import com.media.images.R
import com.media.images.ui.CropActivity
import com.media.images.ui.ResultDisplayActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CropActivity.SaveCropTask(uri: Uri) {
    loadingProgress(true)
    @Suppress("UNCHECKED_CAST")
    val result =
        withContext(Dispatchers.IO, SaveCroppedImageCoroutine(this, uri, null) as suspend CoroutineScope.() -> Uri?)
    // Progress is turned off before the result is checked, so the indicator also hides on failure.
    loadingProgress(false)
    // A null Uri from the save coroutine counts as failure: the dialog opens and the crop screen
    // stays open.
    if (result == null) {
        AlertDialog.Builder(this)
            .setTitle(R.string.crop_save_failed_title)
            .setMessage(R.string.crop_save_failed_message)
            .setPositiveButton(R.string.crop_save_failed_close, DialogClickListener(4, this))
            .setNegativeButton(R.string.feedback, DialogButtonListener(this, this, 1))
            .show()
        return
    }

    val information = ClearResult(uri)
    information.outputUri = result

    val intent = Intent(this, ResultDisplayActivity::class.java)
    intent.putExtra("_data", arrayListOf(information))
    intent.putExtra("_mimetype", "image/*")
    startActivity(intent)
    finish()
}

// SaveCropTask as the crop screen launches it.
class SaveCropTask(private val activity: CropActivity, private val uri: Uri, completion: Continuation<Any?>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.SaveCropTask(uri)
}
