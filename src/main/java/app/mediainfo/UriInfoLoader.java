/*
 * Coroutine body that reads the info of a single uri through ImageInfoReader.read, using the
 * activity's content resolver, and returns it as the coroutine result. create copies the activity
 * and uri into a new instance for each completion, and invoke runs that copy's body straight away.
 */
package app.mediainfo;

import android.content.ContentResolver;
import android.net.Uri;

import com.media.images.ui.ResultDisplayActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import imageinfo.ImageInfoReader;

public final class UriInfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ResultDisplayActivity activity;
    public final Uri uri;

    public UriInfoLoader(ResultDisplayActivity activity, Uri uri, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ResultDisplayActivity activity = this.activity;
        Uri uri = this.uri;
        UriInfoLoader uriInfoLoader = new UriInfoLoader(activity, uri, completion);
        return uriInfoLoader;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UriInfoLoader) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object scope) {
        ContentResolver resolver = activity.getContentResolver();
        // The reader's result is returned as is, with no null check; any exception it throws
        // propagates to the caller.
        return ImageInfoReader.read(resolver, uri);
    }
}
