/*
 * Checks that the colour picker samples the pixel under its target view and copies it. A helper
 * stores a bitmap as a PNG in a fake media store, opens the activity on its URI under "_uri", and
 * draws the zoomable image view once so its source-to-view mapping is ready. Tests then move the
 * target, call the static updateColorFromTarget, and read the hex text of the colour button.
 */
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
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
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
    /** The picker opened on the bitmap, saved as a PNG, once its view has placed the image. */
    private static PickColorActivity open(Bitmap bitmap) throws Exception {
        // Registers the fake provider under the "media" authority that MediaStore URIs use, so
        // insert and openOutputStream reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "pick.png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // PNG is lossless, so the pixels read back equal the bitmap's; the quality value is
            // ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Intent intent = new Intent(context, PickColorActivity.class).putExtra("_uri", uri);
        PickColorActivity activity = Robolectric.buildActivity(PickColorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // One draw lets the zoomable view place the image before a point is sampled.
        activity.imageView.draw(new Canvas(Bitmap.createBitmap(
                Math.max(1, activity.imageView.getWidth()), Math.max(1, activity.imageView.getHeight()), Bitmap.Config.ARGB_8888)));
        return activity;
    }

    @Test
    public void showsAndCopiesTheColourUnderTheTarget() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        PickColorActivity activity = open(bitmap);
        // The bitmap is one colour, so any target position gives the same result.
        PickColorActivity.updateColorFromTarget(activity);

        assertEquals("#ff3366cc", activity.colorButton.getText().toString());
        activity.colorButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The button shows lowercase hex while the clipboard gets it in uppercase.
        assertEquals("#FF3366CC", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void readsEachQuarterOfAPictureShownScaledDown() throws Exception {
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        // At 3000 by 2400 the picture is shown scaled down; quarter i sits in column i % 2 and row
        // i / 2, each 1500 by 1200, so i = 3 fills (1500, 1200) to (3000, 2400) with yellow.
        Bitmap bitmap = Bitmap.createBitmap(3000, 2400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(colours[i]);
            canvas.drawRect(i % 2 * 1500, i / 2 * 1200, i % 2 * 1500 + 1500, i / 2 * 1200 + 1200, paint);
        }
        PickColorActivity activity = open(bitmap);
        ColorTargetView target = activity.targetView;
        for (int i = 0; i < 4; i++) {
            // The centre of quarter i on the copy that the view shows, and the target moved there.
            PointF point = activity.imageView.sourceToViewCoord(
                    (i % 2 * 2 + 1) * activity.imageView.getSWidth() / 4f, (i / 2 * 2 + 1) * activity.imageView.getSHeight() / 4f);
            // Each offset moves the target by the gap between its current centre and the point,
            // which puts its centre on the point.
            target.offsetLeftAndRight((int) point.x - (target.getLeft() + target.getWidth() / 2));
            target.offsetTopAndBottom((int) point.y - (target.getTop() + target.getHeight() / 2));
            PickColorActivity.updateColorFromTarget(activity);
            // %08x prints the int as unsigned hex, so Color.RED gives "#ffff0000".
            assertEquals("#" + String.format("%08x", colours[i]), activity.colorButton.getText().toString());
        }
    }
}
