/*
 * Runs the URI loader on the IO dispatcher and casts its result to an image summary, then, back on
 * the caller's dispatcher, puts the summary's name into the activity's summary text view.
 */
package app.convert.coroutines

import android.net.Uri
import android.widget.TextView
import com.media.images.imgconvert.ConvertResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ImageInfo as ConvertSummary

internal suspend fun loadTitle(resultActivity: ConvertResultActivity, uri: Uri) {
    val summary: ConvertSummary = withContext(Dispatchers.IO) {
        ConvertUriLoader(resultActivity, uri, null).invokeSuspend(Unit) as ConvertSummary
    }
    (resultActivity.summaryTextLazy.value as TextView).setText(summary.name)
}
