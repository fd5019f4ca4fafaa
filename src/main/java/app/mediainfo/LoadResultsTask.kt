package app.mediainfo

import app.model.ClearResult
import com.media.images.ui.ResultDisplayActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

suspend fun ResultDisplayActivity.LoadResultsTask(infos: ArrayList<ClearResult>) {
    val list = withContext(Dispatchers.IO) {
        MediaInfoLoader(infos)
    } as ArrayList<ClearResult>
    // The list is replaced only after loading completes, then the view is rebuilt.
    results.clear()
    results.addAll(list)
    populateResults()
}
