/*
 * Converts the activity's resultData with a progress listener, stores the output in resultInfo and
 * shows it; failures other than cancellation become an error output that is shown the same way.
 */
package app.convert.coroutines

import com.media.images.imgconvert.ConvertResultActivity
import app.imageload.MediaImageEngine
import app.convert.model.ConvertOutput
import kotlinx.coroutines.CancellationException

internal suspend fun loadResult(resultActivity: ConvertResultActivity) {
    try {
        resultActivity.resultInfo = MediaImageEngine(13).runConversion(
            resultActivity,
            resultActivity.resultData!!,
            ConvertProgressListener(resultActivity)
        )
        ConvertResultActivity.showResult(resultActivity)
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not reported as a failed conversion.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        // A failed conversion shows the failure dialog with the error's message.
        resultActivity.resultInfo = ConvertOutput().apply { errorMessage = e.toString() }
        ConvertResultActivity.showResult(resultActivity)
    }
}
