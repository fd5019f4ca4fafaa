/*
 * Holds the suspended state of MediaImageEngine.runConversion between resumptions, keeping the
 * last resumed value and an integer state. On resumption it stores the result, sets the sign bit
 * of state and calls runConversion again with null arguments and itself.
 */
package app.convert.coroutines;

import app.convert.model.ConvertOutput;
import app.imageload.MediaImageEngine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConvertContinuation extends ContinuationImpl {
    public ConvertOutput format;
    public Object input;
    public final MediaImageEngine owner;
    public int state;

    public ConvertContinuation(MediaImageEngine mediaImageEngine, Continuation continuation) {
        super(continuation);
        this.owner = mediaImageEngine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.runConversion(null, null, null, this);
    }
}
