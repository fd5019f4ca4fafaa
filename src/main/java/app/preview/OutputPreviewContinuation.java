/*
 * Saves the resumed result and re-enters OutputPreviewActivity.loadOutputs with itself as the
 * continuation, so that suspend function can carry on from its stored label.
 */
package app.preview;

import com.belvetro.imagetojpg.ui.result.OutputPreviewActivity;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OutputPreviewContinuation extends ContinuationImpl {
    public ArrayList results;

    public int label;

    public Object result;

    public final OutputPreviewActivity activity;

    public OutputPreviewContinuation(OutputPreviewActivity activity, Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resumption, which loadOutputs can test to tell
        // a re-entry apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.activity.loadOutputs(this);
    }
}
