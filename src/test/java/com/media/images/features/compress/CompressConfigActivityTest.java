/*
 * Tests the compression screen in its two modes and the summary screen it opens. Sources are JPEGs
 * of seeded random noise, stored through MediaTestSupport and passed as ImageItems under
 * "_array_uri", each with its byte length as its size. Page 0 of the screen's pager compresses
 * automatically; page 1 holds a QualityFragment whose slider sets a size target. After proceed,
 * outputs are read back from the store, and the summary pairs originals and results by index for
 * compare and delete.
 */
package com.media.images.features.compress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.compress.ui.ImageResult;
import app.compress.ui.QualityFragment;

import com.media.images.R;
import com.media.images.features.compare.TwoImagesCompareActivity;
import com.media.images.features.resize.PhotosResultActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import media.MediaStoreHelper;
import media.MediaTestSupport;
import model.ImageItem;

@RunWith(RobolectricTestRunner.class)
public class CompressConfigActivityTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        MediaTestSupport.registerStore();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** Noise compresses badly, so the size target matters. */
    private static Bitmap noise(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A fixed seed makes the noise, and so every byte count, the same on each run.
        Random random = new Random(7);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                bitmap.setPixel(x, y, Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            }
        }
        return bitmap;
    }

    private CompressConfigActivity start(byte[] bytes, int w, int h, int count) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each item is its own store entry, named c0.jpg, c1.jpg and so on.
            ImageItem item = new ImageItem(MediaTestSupport.insertSource(resolver, bytes, "c" + i + ".jpg", w, h));
            item.size = bytes.length;
            items.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompressConfigActivity.class)
                .putParcelableArrayListExtra("_array_uri", items);
        return Robolectric.buildActivity(CompressConfigActivity.class, intent).setup().get();
    }

    private static long size(ContentResolver resolver, Uri uri) {
        // Reads the store's "_size" column from the first row of the result.
        try (Cursor cursor = resolver.query(uri, new String[]{"_size"}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void autoCompressSavesASmallerJpegAndOpensTheSummary() throws Exception {
        byte[] bytes = MediaTestSupport.jpeg(noise(300, 200));
        CompressConfigActivity activity = start(bytes, 300, 200, 1);

        // Proceeds from page 0, the automatic mode.
        activity.findViewById(R.id.action_proceed).performClick();
        Intent started = MediaTestSupport.nextStarted(activity);

        assertNotNull(started);
        assertEquals(PhotosResultActivity.class.getName(), started.getComponent().getClassName());
        List<Uri> outputs = MediaTestSupport.outputs(resolver);
        assertEquals(1, outputs.size());
        Bitmap saved;
        try (InputStream in = resolver.openInputStream(outputs.get(0))) {
            saved = BitmapFactory.decodeStream(in);
        }
        // The size stays 300 by 200; only the byte count may drop.
        assertEquals(300, saved.getWidth());
        assertEquals(200, saved.getHeight());
        assertTrue(size(resolver, outputs.get(0)) < bytes.length);
    }

    @Test
    public void sizeCompressSavesAJpegUnderTheTarget() throws Exception {
        byte[] bytes = MediaTestSupport.jpeg(noise(400, 300));
        CompressConfigActivity activity = start(bytes, 400, 300, 1);
        // false switches pages without animation; the slider exists only once page 1 has built its
        // view, hence the wait.
        activity.viewPager.setCurrentItem(1, false);
        MediaTestSupport.waitUntil(() -> ((QualityFragment) activity.fragments.get(1)).slider != null);
        ((QualityFragment) activity.fragments.get(1)).slider.setValue(0.006f); // 0.006 * 2000 + 48 = 60 KB

        activity.findViewById(R.id.action_proceed).performClick();
        Intent started = MediaTestSupport.nextStarted(activity);

        assertNotNull(started);
        List<Uri> outputs = MediaTestSupport.outputs(resolver);
        assertEquals(1, outputs.size());
        // 60 KB is 61440 bytes, and the copy must not exceed it.
        assertTrue(size(resolver, outputs.get(0)) <= 60 * 1024);
    }

    @Test
    public void theSummaryComparesAndRemovesTheOriginals() throws Exception {
        CompressConfigActivity activity = start(MediaTestSupport.jpeg(noise(300, 200)), 300, 200, 2);
        activity.findViewById(R.id.action_proceed).performClick();
        PhotosResultActivity summary = Robolectric.buildActivity(PhotosResultActivity.class,
                MediaTestSupport.nextStarted(activity)).setup().get();
        ImageItem original = (ImageItem) summary.originItems.get(0);
        // Index 0 of both lists refers to the same image, as the compare extras below confirm.
        Uri compressed = ((ImageResult) summary.resultItems.get(0)).uri;

        summary.compareButton.performClick();
        Intent compare = shadowOf(summary).getNextStartedActivity();
        assertEquals(TwoImagesCompareActivity.class.getName(), compare.getComponent().getClassName());
        assertEquals(original.uri, compare.getParcelableExtra("_data"));
        assertEquals(compressed, compare.getParcelableExtra("_data_2"));

        summary.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MediaStoreHelper.exists(resolver, original.uri));
        assertFalse(MediaStoreHelper.exists(resolver, ((ImageItem) summary.originItems.get(1)).uri));
        // Both compressed copies remain: only the two sources were removed.
        assertEquals(2, MediaTestSupport.outputs(resolver).size());
        assertEquals("2 originals were removed", ShadowToast.getTextOfLatestToast());
    }
}
