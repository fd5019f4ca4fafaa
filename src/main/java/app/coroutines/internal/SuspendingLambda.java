/*
 * A continuation base for suspending lambdas that reports a fixed arity of two through
 * FunctionBase. Its toString renders the lambda with Reflection when there is no completion, and
 * uses the inherited text otherwise.
 */
package app.coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class SuspendingLambda extends InterceptedContinuation implements FunctionBase {
    public final int arity;

    public SuspendingLambda(final Continuation continuation) {
        super(continuation);
        // Set to 2 for every instance, whatever the subclass's actual parameter count.
        this.arity = 2;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        String text;
        // Without a completion, the text comes from Reflection.renderLambdaToString instead of the
        // inherited toString.
        if (getCompletion() == null) {
            text = Reflection.renderLambdaToString(this);
        } else {
            text = super.toString();
        }

        return text;
    }
}
