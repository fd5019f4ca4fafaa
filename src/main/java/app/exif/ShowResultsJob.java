/*
 * Coroutine body that ends the flow by closing the progress dialog and opening
 * ResultDisplayActivity with the collected results. invoke runs a fresh copy made by create, which
 * carries over the activity, the dialog and the result list. If the activity is finishing, the job
 * only logs a warning and returns.
 */
package app.exif;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.Intent;

import com.media.images.exif.RemoveExifActivity;
import com.media.images.ui.ResultDisplayActivity;
import app.mediainfo.ProgressInfoDialog;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLog;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;

public final class ShowResultsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoveExifActivity activity;
    public final ProgressInfoDialog progressDialog;
    public final ArrayList results;

    public ShowResultsJob(RemoveExifActivity activity, ProgressInfoDialog progressDialog, ArrayList results, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.results = results;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RemoveExifActivity removeExifActivity = this.activity;
        ProgressInfoDialog progressInfoDialog = this.progressDialog;
        ArrayList taskResults = this.results;
        return new ShowResultsJob(removeExifActivity, progressInfoDialog, taskResults, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowResultsJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        ResultKt.throwOnFailure(resumeValue);
        RemoveExifActivity removeExifActivity = this.activity;
        // When the activity is finishing, no new screen is started, and the dialog is not
        // dismissed on this path.
        if (removeExifActivity.isFinishing()) {
            AppLog.warn("Remove exif task canceled.");
            return Unit.INSTANCE;
        }
        this.progressDialog.dismiss();
        ArrayList taskResults = this.results;
        Intrinsics.checkNotNullParameter(removeExifActivity, "activity");
        Intrinsics.checkNotNullParameter(taskResults, "taskResults");
        Intent intent = new Intent(removeExifActivity, (Class<?>) ResultDisplayActivity.class);
        // The list is stored as a Serializable extra under "_data", so every item in it must be
        // serializable for the intent to be delivered.
        intent.putExtra("_data", taskResults);
        intent.putExtra("_mimetype", "image/*");
        removeExifActivity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
