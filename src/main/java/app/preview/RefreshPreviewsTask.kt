/*
 * Refreshes the result screen's previews as a resumable coroutine body. It empties activity.list,
 * waits for activity.loadOutputs, refills the list with the loaded ImageItems and then fills each
 * PreviewFragment. label records whether the body is running for the first time or is resumed with
 * the loaded list. Each fragment's data string chooses its content: image and gif tabs get the
 * list filtered by that format, and pdf tabs get the activity's selectedItems in a vertical list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.preview

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import logging.AppLog
import com.belvetro.imagetojpg.ui.result.OutputPreviewActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import model.ImageItem

internal class RefreshPreviewsTask(val activity: OutputPreviewActivity, completion: Continuation<Any?>?) : SuspendLambda(
    2, completion
), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * 0 on first entry, 1 when resumed with the result of loadOutputs; other values throw.
     */
    var label = 0

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        RefreshPreviewsTask(activity, completion as Continuation<Any?>)

    public override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as RefreshPreviewsTask).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val loaded: Any?
        when (this.label) {
            0 -> {
                result.getOrThrow()
                // Cleared before loading, so the list stays empty for as long as loading is
                // suspended.
                activity.list.clear()
                this.label = 1
                // Loads the items; this lambda is resumed with them if loading suspends
                val loadImages: suspend () -> Any? = {
                    activity.loadOutputs()
                }
                loaded = loadImages.startCoroutineUninterceptedOrReturn(this)
                // If loading finishes without suspending, its return value is used at once below.
                if (loaded == suspended) return suspended
            }

            // Takes the loaded items on resume, or rethrows the loading failure.
            1 -> loaded = result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
        }
        activity.list.addAll(loaded as ArrayList<ImageItem>)
        for (fragment in activity.fragmentList) {
            if (fragment is PreviewFragment) {
                var previewActivity: OutputPreviewActivity? = null
                if (fragment.getActivity() is OutputPreviewActivity) {
                    previewActivity = fragment.getActivity() as OutputPreviewActivity
                }
                // Fragments not attached to an OutputPreviewActivity are skipped and keep their
                // old content.
                if (previewActivity == null) continue

                val fileType = fragment.data
                // Any other data value leaves the fragment untouched.
                when (fileType) {
                    "image", "gif" -> fragment.showItems(previewActivity.filterByFormat(fileType))
                    "pdf" -> {
                        val pdfFiles = previewActivity.selectedItems
                        AppLog.debug("pdf item count:" + pdfFiles.size)
                        // With no PDF files, the empty view's icon is shown and its text hidden,
                        // and the recycler keeps its previous adapter.
                        if (pdfFiles.isEmpty()) {
                            val emptyView = fragment.getEmptyView()
                            emptyView.iconView?.visibility = View.VISIBLE
                            emptyView.textView?.visibility = View.INVISIBLE
                        } else {
                            fragment.getEmptyView().visibility = View.INVISIBLE
                            fragment.getRecyclerView().layoutManager = LinearLayoutManager(
                                fragment.context
                            )
                            // A new adapter is built on each refresh, and its host is set before
                            // it is attached to the recycler.
                            fragment.pdfAdapter = PdfPresenter(pdfFiles)
                            fragment.pdfAdapter.host = FragmentHolder(fragment)
                            fragment.getRecyclerView().adapter = fragment.pdfAdapter
                        }
                    }
                }
            }
        }
        return Unit
    }
}
