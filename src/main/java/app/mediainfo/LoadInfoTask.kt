package app.mediainfo

import android.net.Uri
import app.info.ImageInfo
import com.media.images.ui.ResultDisplayActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ResultDisplayActivity.LoadInfoTask(uri: Uri) {
    val loaded = withContext(Dispatchers.IO) {
        UriInfoLoader(uri)
    } as ImageInfo
    // Set after the IO load returns, on the caller's context.
    countText.text = loaded.text
}
