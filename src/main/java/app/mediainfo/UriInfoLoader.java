package app.mediainfo;

import android.content.ContentResolver;
import android.net.Uri;

import com.media.images.ui.ResultDisplayActivity;

import metadata.ImageInfoReader;

/**
 * Reads image info for a single uri through the activity's content resolver; h returns whatever
 * readImageInfo gives for it.
 */
public final class UriInfoLoader extends A3.i_2 implements H3.p_2 {

    public final ResultDisplayActivity activity;
    public final Uri uri;

    public UriInfoLoader(ResultDisplayActivity activity, Uri uri, y3.d_2 completion) {
        super(completion);
        this.activity = activity;
        this.uri = uri;
    }

    /**
     * Rebinds the same activity and uri to a new completion; value is ignored.
     */
    @Override
    public final y3.d_2 a(Object value, y3.d_2 completion) {
        ResultDisplayActivity activity = this.activity;
        Uri uri = this.uri;
        UriInfoLoader uriInfoLoader = new UriInfoLoader(activity, uri, completion);
        return uriInfoLoader;
    }

    @Override
    public final Object f(Object param, Object param2) {
        return ((UriInfoLoader) a(param, (y3.d_2) param2)).h(w3.f.a);
    }

    @Override
    public final Object h(Object param) {
        ContentResolver resolver = activity.getContentResolver();
        return ImageInfoReader.readImageInfo(resolver, uri);
    }
}
