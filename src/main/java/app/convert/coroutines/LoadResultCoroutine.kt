package app.convert.coroutines

import com.media.images.imgconvert.ConvertResultActivity
import app.imageload.MediaImageEngine

internal suspend fun loadResult(resultActivity: ConvertResultActivity) {
    try {
        resultActivity.resultInfo = MediaImageEngine(13).runConversion(
            resultActivity,
            resultActivity.resultData!!,
            ConvertProgressListener(resultActivity)
        )
        // Runs only once resultInfo is set; a failed conversion or a null resultData skips it.
        ConvertResultActivity.showResult(resultActivity)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
