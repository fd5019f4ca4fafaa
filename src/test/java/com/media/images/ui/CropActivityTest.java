/*
 * Tests CropActivity end to end through its uCrop fragment and its crop menu action. The first
 * test sets a frame over the blue half of a 200x100 source and checks the size and colour of the
 * single saved output. The second test checks that ResultDisplayActivity receives one ClearResult
 * pointing at that saved row and that the crop screen finishes. Outputs are told apart from
 * sources because they are in a PhotoKit folder, while sources go to DCIM/Camera.
 */
package com.media.images.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;

import com.media.images.R;
import com.yalantis.ucrop.UCropFragment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import media.MediaTestSupport;
import model.ClearResult;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    private ContentResolver resolver;

    /**
     * Runs before each test, so each test registers the store again before inserting rows through
     * the resolver.
     */
    @Before
    public void setUp() {
        MediaTestSupport.registerStore();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @Test
    public void cropSavesTheFrameIntoTheAppFolderAndShowsTheResult() throws Exception {
        // The source is red for x < 100 and blue for x >= 100, because picture() splits the image
        // at w / 2.
        Uri source = MediaTestSupport.insertSource(resolver, MediaTestSupport.jpeg(MediaTestSupport.picture(200, 100)), "beach.jpg", 200, 100);
        ActivityController<CropActivity> controller = Robolectric.buildActivity(CropActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("_data", source)).setup();
        CropActivity activity = controller.get();
        UCropFragment fragment = activity.cropFragment;
        assertNotNull(fragment);
        // The user drags the frame over the right (blue) half.
        fragment.setCropRect(new Rect(120, 20, 180, 80));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_crop));
        // Cropping and saving finish in the background. This waits up to 15 seconds for the
        // activity either to start another activity or to finish.
        MediaTestSupport.waitUntil(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());

        List<Uri> outputs = MediaTestSupport.outputs(resolver);
        // Only rows in the PhotoKit folder are counted, so the source under DCIM/Camera is not
        // included.
        assertEquals(1, outputs.size());
        Bitmap saved;
        try (InputStream in = resolver.openInputStream(outputs.get(0))) {
            saved = BitmapFactory.decodeStream(in);
        }
        // 180 - 120 = 60 and 80 - 20 = 60, so the saved image keeps the frame's exact pixel size.
        assertEquals(60, saved.getWidth());
        assertEquals(60, saved.getHeight());
        int pixel = saved.getPixel(30, 30);
        // JPEG is lossy, so the centre pixel is checked against thresholds instead of an exact
        // Color.BLUE.
        assertEquals(true, Color.blue(pixel) > 200 && Color.red(pixel) < 60);
    }

    @Test
    public void resultScreenGetsTheSavedCopy() throws Exception {
        // No frame is set here, so the test checks only where the result goes, not its pixels.
        Uri source = MediaTestSupport.insertSource(resolver, MediaTestSupport.jpeg(MediaTestSupport.picture(80, 40)), "tree.jpg", 80, 40);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("_data", source)).setup().get();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_crop));
        // nextStarted gives null if nothing starts within its wait, and assertNotNull catches that
        // case.
        Intent started = MediaTestSupport.nextStarted(activity);

        assertNotNull(started);
        assertEquals(ResultDisplayActivity.class.getName(), started.getComponent().getClassName());
        // The results list travels under the same "_data" key that carried the source Uri into
        // CropActivity.
        ArrayList<ClearResult> results = started.getParcelableArrayListExtra("_data");
        assertEquals(1, results.size());
        assertEquals(MediaTestSupport.outputs(resolver).get(0), results.get(0).outputUri);
        // The crop screen finishes itself after handing the result to the next screen.
        assertEquals(true, activity.isFinishing());
    }
}
