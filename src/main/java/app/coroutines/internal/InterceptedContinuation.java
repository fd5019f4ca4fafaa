package app.coroutines.internal;

public abstract class InterceptedContinuation extends BaseContinuation {
    public transient y3.d_2 intercepted;
    public final y3.i_2 context;

    public InterceptedContinuation(final y3.d_2 completion) {
        // With a null completion, the stored context is null as well.
        this(completion, completion != null ? completion.d() : null);
    }

    public InterceptedContinuation(final y3.d_2 completion, final y3.i_2 coroutineContext) {
        super(completion);
        this.context = coroutineContext;
    }

    @Override
    public final y3.i_2 d() {
        final y3.i_2 ctx = this.context;
        I3.g_2.c(ctx);
        return ctx;
    }

    @Override
    public final void releaseIntercepted() {
        final y3.d_2 continuation = this.intercepted;
        // Nothing is released when this continuation was never intercepted or was intercepted as
        // itself.
        if (continuation != null && continuation != this) {

            final y3.i_2 coroutineContext = this.context;
            I3.g_2.c(coroutineContext);

            final y3.g_2 e =
                    coroutineContext.r(y3.e_2.a);

            I3.g_2.c(e);

            // The casts require the interceptor and the continuation to have the expected types
            final y3.f interceptor = (y3.f) e;
            final kotlinx.coroutines.internal.d_2 dispatched = (kotlinx.coroutines.internal.d_2) continuation;
        }

        // The released marker is set in every path, so later reads never see the old continuation.
        this.intercepted = ReleasedContinuation.INSTANCE;
    }
}
