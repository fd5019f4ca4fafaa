/*
 * Builds Handlers whose messages are asynchronous, so the looper does not hold them behind sync
 * barriers. It uses the public factory on newer Android and a hidden constructor on older
 * versions.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import java.lang.reflect.InvocationTargetException

abstract class HandlerFactory {

    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // Built once for the main looper; a failure leaves it null.
            val uiHandler: HandlerDispatcher? = runCatching {
                createHandler(Looper.getMainLooper()).asCoroutineDispatcher()
            }.getOrNull()
        }

        @JvmStatic
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun createHandler(looper: Looper): Handler {
            // From API 28, Handler.createAsync exists, and it is called reflectively as a static
            // method with a null receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val asyncHandler = Handler::class.java
                    .getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper)
                return asyncHandler as Handler
            }

            // Below API 28, the hidden (Looper, Callback, boolean async) constructor is looked up.
            // If it is missing, the result is a plain synchronous Handler.
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            // Passing true as the third argument marks every message from this handler as
            // asynchronous. Other reflection failures propagate to the caller, as the function
            // declares.
            return constructor.newInstance(looper, null, true)

        }

    }
}
