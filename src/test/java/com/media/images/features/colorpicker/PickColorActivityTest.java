package com.media.images.features.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
 * The colour under the target is shown on the colour button, and a tap copies it.
 */
@RunWith(RobolectricTestRunner.class)
public class PickColorActivityTest {
    @Test
    public void showsAndCopiesTheColourUnderTheTarget() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "pick.png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Intent intent = new Intent(context, PickColorActivity.class).putExtra("_uri", uri);
        PickColorActivity activity = Robolectric.buildActivity(PickColorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // One draw lets the zoomable view place the image before a point is sampled.
        activity.imageView.draw(new Canvas(Bitmap.createBitmap(
                Math.max(1, activity.imageView.getWidth()), Math.max(1, activity.imageView.getHeight()), Bitmap.Config.ARGB_8888)));
        PickColorActivity.updateColorFromTarget(activity);

        assertEquals("#ff3366cc", activity.colorButton.getText().toString());
        activity.colorButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#FF3366CC", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
