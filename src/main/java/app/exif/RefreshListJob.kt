package app.exif

import com.media.images.exif.RemoveExifActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun refreshListJob(activity: RemoveExifActivity) {
    val images = withContext(Dispatchers.IO) {
        loadImagesCoroutine(activity)
    }

    // An empty load or a finishing activity leaves the current list untouched.
    if (activity.isFinishing || images.isEmpty()) {
        return
    }

    run {
        val adapter = activity.adapter ?: return@run
        val items = adapter.items
        items.clear()
        items.addAll(images)
        adapter.notifyDataSetChanged()
    }
}
