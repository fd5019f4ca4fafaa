package app.movie;

import H3.p_2;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.media.images.features.stitch.MovieCroppedImageView;

import I3.g_2;

/**
 * Coroutine step that loads the bitmap behind uri, sized to the requested width and height, for
 * the cropped image view.
 */
public final class CroppedBitmapLoader extends A3.i_2 implements p_2 {

    public final int reqHeight;

    public final int reqWidth;
    public final MovieCroppedImageView view;
    public final Uri uri;

    public CroppedBitmapLoader(MovieCroppedImageView movieCroppedImageView, Uri uri, int reqWidth, int reqHeight, y3.d_2 continuation) {
        super(continuation);
        this.view = movieCroppedImageView;
        this.uri = uri;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
    }

    @Override
    public final y3.d_2 a(Object obj, y3.d_2 continuation) {
        // Each run gets a fresh instance carrying the same view, uri and size.
        return new CroppedBitmapLoader(this.view, this.uri, this.reqWidth, this.reqHeight, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((CroppedBitmapLoader) a((P3.n_2) obj, (y3.d_2) obj2)).h(w3.f.a);
    }

    @Override
    public final Object h(Object obj) {
        x3.r_2.e(obj);
        Context context = this.view.getContext();
        g_2.c(context);
        ContentResolver contentResolver = context.getContentResolver();
        g_2.e(contentResolver, "getContentResolver(...)");
        Bitmap bitmapP = com.bumptech.glide.c_2.P(contentResolver, this.uri, this.reqWidth, this.reqHeight);
        // A failed load becomes an exception, so callers receive either a bitmap or a failure,
        // never null.
        if (bitmapP != null) {
            return bitmapP;
        }
        throw new IllegalStateException("Failed to load bitmap");
    }
}
