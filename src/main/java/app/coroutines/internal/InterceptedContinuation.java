/*
 * A continuation base that keeps a coroutine context fixed at construction, which by default is
 * the completion's own context, and records an intercepted continuation in a transient field.
 * getContext returns the stored context and throws through Intrinsics.checkNotNull when it is
 * null. When releaseIntercepted finds a recorded continuation other than itself, it looks up the
 * ContinuationInterceptor element in that context and casts both objects. In every case it then
 * sets the field to CompletedContinuation.INSTANCE.
 */
package app.coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.DispatchedContinuation;

public abstract class InterceptedContinuation extends BaseContinuationImpl {
    /**
     * Starts as null. Once releaseIntercepted has run, it holds CompletedContinuation.INSTANCE.
     */
    public transient Continuation intercepted;
    public final CoroutineContext context;

    public InterceptedContinuation(final Continuation completion) {
        // A null completion leaves context null, so any later getContext or release lookup on this
        // instance throws.
        this(completion, completion != null ? completion.getContext() : null);
    }

    public InterceptedContinuation(final Continuation completion, final CoroutineContext coroutineContext) {
        super(completion);
        this.context = coroutineContext;
    }

    @Override
    public final CoroutineContext getContext() {
        final CoroutineContext ctx = this.context;
        Intrinsics.checkNotNull(ctx);
        return ctx;
    }

    @Override
    public final void releaseIntercepted() {
        final Continuation continuation = this.intercepted;
        if (continuation != null && continuation != this) {

            final CoroutineContext coroutineContext = this.context;
            Intrinsics.checkNotNull(coroutineContext);

            final CoroutineContext.Element e =
                    coroutineContext.get(ContinuationInterceptor.Key);

            Intrinsics.checkNotNull(e);

            // The casts require the interceptor and the continuation to have the expected types
            final ContinuationInterceptor interceptor = (ContinuationInterceptor) e;
            final DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
        }

        // Runs whether or not the branch above ran, so a null or self reference is replaced as
        // well.
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
