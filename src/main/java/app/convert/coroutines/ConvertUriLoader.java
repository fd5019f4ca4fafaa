/*
 * Coroutine body that reads image information for one URI through ConvertResultActivity's content
 * resolver and returns it as the coroutine's result. create builds a fresh copy bound to a new
 * continuation, and invoke runs that copy at once with Unit. The body never suspends, so it
 * finishes in a single invokeSuspend call.
 */
package app.convert.coroutines;

import android.net.Uri;

import imageinfo.ImageInfoReader;

import com.media.images.imgconvert.ConvertResultActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConvertUriLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConvertResultActivity activity;
    public final Uri uri;

    public ConvertUriLoader(ConvertResultActivity convertResultActivity, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.activity = convertResultActivity;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConvertUriLoader(this.activity, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConvertUriLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        // Rethrows the exception if the coroutine was resumed with a failure, before any read is
        // attempted.
        ResultKt.throwOnFailure(resumeValue);
        return ImageInfoReader.read(this.activity.getContentResolver(), this.uri);
    }
}
