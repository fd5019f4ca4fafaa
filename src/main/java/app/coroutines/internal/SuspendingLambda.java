package app.coroutines.internal;

import I3.l_2;

public abstract class SuspendingLambda extends InterceptedContinuation implements I3.f {
    public final int arity;

    public SuspendingLambda(final y3.d_2 continuation) {
        super(continuation);
        // Every instance reports arity 2, whatever the subclass.
        this.arity = 2;
    }

    @Override
    public final int b() {
        return this.arity;
    }

    @Override
    public final String toString() {
        String text;
        // Without a completion, the text comes from l_2.a instead of the inherited toString.
        if (completion == null) {
            text = l_2.a(this);
        } else {
            text = super.toString();
        }

        return text;
    }
}
