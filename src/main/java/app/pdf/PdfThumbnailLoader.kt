/*
 * Loads a PDF thumbnail for the test activity as a resumable coroutine body. The first step hands
 * a fresh ObjectRef to a PhotoKitQuery task run on Dispatchers.IO. The resumed step reads the Uri
 * left in that holder. The holder is kept in a field so that it survives the suspension, and label
 * records which step runs next. With the Uri in hand, a PdfSource wrapping it is given to Glide,
 * which draws into the activity's secondaryView.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.pdf

import android.net.Uri
import android.widget.ImageView
import logging.AppLog
import pdf.PdfSource
import com.bumptech.glide.Glide
import com.belvetro.imagetojpg.test.PdfTestActivity
import com.luck.picture.lib.utils.ActivityCompatHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PdfThumbnailLoader(val activity: PdfTestActivity, completion: Continuation<Any?>?) : SuspendLambda(
    2, completion
), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Step counter for invokeSuspend: 0 on first entry, 1 when resumed after the IO task; any
     * other value throws.
     */
    var label = 0

    /**
     * Keeps the shared ObjectRef across the suspension, since the local in invokeSuspend is lost
     * once it returns COROUTINE_SUSPENDED.
     */
    var uriHolder: ObjectRef<Uri?>? = null

    /**
     * Each invocation gets a fresh instance, so label starts at 0 and no holder carries over
     * between runs.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PdfThumbnailLoader(activity, completion as Continuation<Any?>)

    public override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (create(scope, completion) as PdfThumbnailLoader).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val uriHolder: ObjectRef<Uri?>
        val suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.getOrThrow()
                uriHolder = ObjectRef<Uri?>()
                val task = PhotoKitQuery(activity, uriHolder, null)
                this.uriHolder = uriHolder
                // label must be 1 before the task starts, so a later resume enters the second
                // branch instead of repeating the query.
                this.label = 1
                // Runs the task on the IO dispatcher; this lambda is resumed once it completes
                val switchContext: suspend () -> Any? = {
                    withContext(Dispatchers.IO, task as suspend CoroutineScope.() -> Any?)
                }
                // If the IO work finishes without suspending, control falls through to the tail
                // below with the local holder already set.
                if (switchContext.startCoroutineUninterceptedOrReturn(this) == suspended) {
                    return suspended
                }
            }

            1 -> {
                uriHolder = this.uriHolder!!
                // Rethrows any exception the IO task failed with, so the thumbnail code below is
                // skipped.
                result.getOrThrow()
            }

            else -> {
                throw IllegalStateException(
                    "call to 'resume' before 'invoke' with coroutine".toString()
                )
            }
        }

        if (uriHolder.element != null) {
            AppLog.debug("start convert pdf to thumbnail")
        }

        val ivThumbnail = activity.secondaryView.value as ImageView
        val pdfSource = PdfSource(uriHolder.element)
        // Glide is called only when this check on the activity passes; otherwise the view is left
        // unchanged.
        if (ActivityCompatHelper.assertValidRequest(activity)) {
            Glide.with(activity).load(pdfSource).into(ivThumbnail)
        }

        return Unit
    }
}
