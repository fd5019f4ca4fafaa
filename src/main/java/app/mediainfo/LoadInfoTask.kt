package app.mediainfo

import android.net.Uri
import android.widget.TextView
import model.ImageInfo
import com.media.images.ui.ResultDisplayActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
suspend fun ResultDisplayActivity.LoadInfoTask(uri: Uri) {
    val loaded = withContext(Dispatchers.IO,
        UriInfoLoader(this, uri, null) as suspend CoroutineScope.() -> Any?
    ) as ImageInfo
    // Set after the IO load returns, on the caller's context; the text is the file's name.
    (countText.value as TextView).text = loaded.displayName
}

// LoadInfoTask as the result screen launches it.
class LoadInfoTask(private val activity: ResultDisplayActivity, private val uri: Uri, completion: Continuation<Any?>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.LoadInfoTask(uri)
}
