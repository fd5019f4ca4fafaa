/*
 * Runs MediaInfoLoader over the given results on the IO dispatcher. Back on the caller's context,
 * it replaces the activity's results with what the loader returned and then calls showResults. The
 * class wraps this so it can be launched as a suspend function of a CoroutineScope.
 */
package app.mediainfo

import model.ClearResult
import com.media.images.ui.ResultDisplayActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

@Suppress("UNCHECKED_CAST")
suspend fun ResultDisplayActivity.LoadResultsTask(infos: ArrayList<ClearResult>) {
    val list = withContext(Dispatchers.IO,
        MediaInfoLoader(this, infos, null) as suspend CoroutineScope.() -> Any?
    ) as ArrayList<ClearResult>
    // Clearing first means the list holds only the loaded items, not earlier entries plus these.
    results.clear()
    results.addAll(list)
    ResultDisplayActivity.showResults(this)
}

// LoadResultsTask as the result screen launches it.
class LoadResultsTask(
    private val activity: ResultDisplayActivity,
    private val infos: ArrayList<ClearResult>,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.LoadResultsTask(infos)
}
