/*
 * Coroutine body that decodes a bitmap from a URI through the content resolver of the target
 * view's context, passing the requested width and height to the decoder. invoke builds a fresh
 * instance through create, bound to the given completion, and runs invokeSuspend on it directly.
 * invokeSuspend never suspends: it returns the decoded bitmap or throws.
 */
package app.movie;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.media.images.features.stitch.MovieCroppedImageView;

import kotlin.jvm.internal.Intrinsics;

public final class CroppedBitmapLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int reqHeight;

    public final int reqWidth;
    public final MovieCroppedImageView view;
    public final Uri uri;

    public CroppedBitmapLoader(MovieCroppedImageView imageView, Uri uri, int reqWidth, int reqHeight, Continuation continuation) {
        // Arity 2 matches the scope and completion arguments that invoke takes.
        super(2, continuation);
        this.view = imageView;
        this.uri = uri;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CroppedBitmapLoader(this.view, this.uri, this.reqWidth, this.reqHeight, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CroppedBitmapLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // A failed resume result is rethrown before any decoding starts.
        ResultKt.throwOnFailure(outcome);
        Context context = this.view.getContext();
        Intrinsics.checkNotNull(context);
        ContentResolver contentResolver = context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
        Bitmap bitmapP = com.bumptech.glide.ImageFileHelper.decodeSampled(contentResolver, this.uri, this.reqWidth, this.reqHeight);
        if (bitmapP != null) {
            return bitmapP;
        }
        // A null decode becomes an exception, so callers get either a bitmap or a failure and
        // never null.
        throw new IllegalStateException("Failed to load bitmap");
    }
}
