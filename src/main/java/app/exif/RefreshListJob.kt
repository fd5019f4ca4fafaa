/*
 * Reloads the activity's image list off the main thread and then swaps it into the adapter.
 * refreshListJob runs the loading body on Dispatchers.IO and then returns to the caller's context
 * to replace the adapter's items.
 */
package app.exif

import com.media.images.exif.RemoveExifActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun refreshListJob(activity: RemoveExifActivity) {
    val images = withContext(Dispatchers.IO) {
        loadImagesCoroutine(activity)
    }

    // An empty load or a closing activity leaves the current list unchanged.
    if (activity.isFinishing || images.isEmpty()) {
        return
    }

    run {
        // Without an adapter, the block exits and nothing is replaced.
        val adapter = activity.adapter ?: return@run
        val items = adapter.items
        // The adapter's list is replaced in place, and then the whole view is redrawn.
        items.clear()
        items.addAll(images)
        adapter.notifyDataSetChanged()
    }
}

// Reads the EXIF tags of every image (the CleanExifJob body) in the caller's scope.
@Suppress("UNCHECKED_CAST")
private suspend fun CoroutineScope.loadImagesCoroutine(activity: RemoveExifActivity): Collection<Any?> =
    (CleanExifJob(activity, null) as suspend CoroutineScope.() -> Collection<Any?>)(this)

// refreshListJob as the activity launches it.
class RefreshListJob(private val activity: RemoveExifActivity, completion: Continuation<Any?>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = refreshListJob(activity)
}
