/*
 * Coroutine body that applies one progress step to the progress dialog. It stores the current
 * index and total, derives a percentage, then asks the dialog to redraw. invoke runs a fresh copy
 * built by create with the same values. Nothing changes once the activity is finishing.
 */
package app.exif;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.media.images.exif.RemoveExifActivity;
import app.mediainfo.ProgressInfoDialog;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class UpdateProgressJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoveExifActivity activity;
    public final ProgressInfoDialog progressDialog;
    public final int progress;
    public final int total;


    public UpdateProgressJob(RemoveExifActivity activity, ProgressInfoDialog progressDialog, int progress, int total, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RemoveExifActivity removeExifActivity = this.activity;
        ProgressInfoDialog progressInfoDialog = this.progressDialog;
        return new UpdateProgressJob(removeExifActivity, progressInfoDialog, this.progress, this.total, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UpdateProgressJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        ResultKt.throwOnFailure(resumeValue);
        if (!this.activity.isFinishing()) {
            ProgressInfoDialog progressInfoDialog = this.progressDialog;
            int progress = this.progress;
            progressInfoDialog.current = progress;
            int total = this.total;
            progressInfoDialog.total = total;
            // progress is treated as a zero-based index, so the step just completed counts:
            // progress 0 of total 4 gives 25, and progress 3 of 4 gives 100. Float division means
            // a total of 0 gives infinity, which the cast turns into Integer.MAX_VALUE and the
            // clamp turns into 100.
            int percent = (int) (((progress + 1) * 100.0f) / total);
            if (percent > 100) {
                percent = 100;
            } else if (percent < 0) {
                percent = 0;
            }
            progressInfoDialog.percent = percent;
            progressInfoDialog.updateProgress();
        }
        return Unit.INSTANCE;
    }
}
