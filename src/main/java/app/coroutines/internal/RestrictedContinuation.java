package app.coroutines.internal;

import y3.j_2;

public abstract class RestrictedContinuation extends BaseContinuation {

    public RestrictedContinuation(final y3.d_2 completion) {
        super(completion);
        // A null completion is accepted. Otherwise its context must be exactly j_2.a, or
        // construction fails.
        if (completion != null && completion.d() != j_2.a)
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
    }


    @Override
    public final y3.i_2 d() {
        return j_2.a;
    }
}
