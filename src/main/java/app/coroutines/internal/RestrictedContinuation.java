/*
 * A continuation base limited to the empty coroutine context. The constructor rejects any non-null
 * completion whose context is not EmptyCoroutineContext.INSTANCE, and getContext returns that same
 * instance without consulting the completion.
 */
package app.coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class RestrictedContinuation extends BaseContinuationImpl {

    public RestrictedContinuation(final Continuation completion) {
        super(completion);
        // A null completion is accepted. Otherwise its context must be exactly EmptyCoroutineContext, or
        // construction fails.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE)
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
    }


    @Override
    public final CoroutineContext getContext() {
        // A constant, so a null completion also reports the empty context.
        return EmptyCoroutineContext.INSTANCE;
    }
}
