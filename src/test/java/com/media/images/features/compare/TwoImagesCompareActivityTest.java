/*
 * Checks that the compare screen keeps its two photo views in step: a supplementary matrix set on
 * the first view shows up on the second. The two images are solid 50 by 40 PNGs put in a fake
 * media store and passed as "_data" and "_data_2".
 */
package com.media.images.features.compare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;

import mediastore.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Zooming one of the two images zooms the other the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoImagesCompareActivityTest {
    /**
     * Stores a one-colour 50 by 40 PNG under the given name and returns its URI.
     */
    private static Uri image(ContentResolver resolver, String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    @Test
    public void zoomOnOneViewFollowsOnTheOther() throws Exception {
        // The provider must be registered before image() inserts into the store.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, TwoImagesCompareActivity.class)
                .putExtra("_data", image(context.getContentResolver(), "left.png", 0xFFFF0000))
                .putExtra("_data_2", image(context.getContentResolver(), "right.png", 0xFF0000FF));
        TwoImagesCompareActivity activity = Robolectric.buildActivity(TwoImagesCompareActivity.class, intent).setup().get();
        // Idling lets both views load their images before the matrix is set.
        shadowOf(Looper.getMainLooper()).idle();

        Matrix zoom = new Matrix();
        zoom.setScale(2f, 2f);
        activity.getFirstPhotoView().setSuppMatrix(zoom);

        Matrix other = new Matrix();
        activity.getSecondPhotoView().getSuppMatrix(other);
        float[] values = new float[9];
        other.getValues(values);
        // Only the scale entries are compared, within 0.001, against the 2 set on the first view.
        assertEquals(2f, values[Matrix.MSCALE_X], 0.001f);
        assertEquals(2f, values[Matrix.MSCALE_Y], 0.001f);
    }
}
