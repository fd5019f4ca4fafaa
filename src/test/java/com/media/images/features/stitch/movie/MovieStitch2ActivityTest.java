/*
 * Drives the movie-stitch editor under Robolectric with real PNG files registered in a test
 * media-store provider. Each test calls start, which makes two solid-colour pictures, puts them in
 * the launch intent and lets queued main-looper work run. Each test then follows one path: export
 * through the confirmation dialog to the preview screen, a round trip through the sort screen and
 * back, or touch drags on the stitched layout's crop handles. The @Before method registers the
 * provider before each test, ahead of any picture being added.
 */
package com.media.images.features.stitch.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.appcompat.app.AlertDialog;

import com.media.images.features.stitch.LongImagePreviewActivity;
import com.media.images.features.stitch.StitchSortActivity;
import com.media.images.widget.StitchLinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import media.MediaTestSupport;
import mediastore.MediaStoreProvider;
import java.util.ArrayList;

import app.movie.StitchMode;
import model.ImageItem;

@RunWith(RobolectricTestRunner.class)
public class MovieStitch2ActivityTest {

    @Before
    public void registerMediaStore() {
        // The authority is "media", so media-store URIs used in these tests are served by the test
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }


    /**
     * Writes a solid-colour PNG of the given size into the cache directory, registers it with the
     * test media store and wraps the returned URI in an ImageItem. Width and height are copied
     * onto the item from the arguments, so they match the file that was written.
     */
    private static ImageItem picture(String name, int width, int height, int color) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        File file = new File(app.getCacheDir(), name);
        // The stream is closed by try-with-resources before addImage runs, so the PNG is complete
        // when it is registered.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem(MediaStoreProvider.addImage(app, file));
        item.width = width;
        item.height = height;
        return item;
    }

    /** Starts the editor in the mode on two pictures, a red 200x100 and a blue 100x100. */
    private static MovieStitch2Activity start(StitchMode mode) throws Exception {
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(picture("red.png", 200, 100, Color.RED));
        items.add(picture("blue.png", 100, 100, Color.BLUE));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieStitch2Activity.class)
                .putParcelableArrayListExtra("_data_list", items)
                .putExtra("_mode", mode.id);
        // setup() takes the activity through create, start and resume. The idle after it runs work
        // posted during startup, so itemLayout is filled when the caller reads it.
        MovieStitch2Activity activity = Robolectric.buildActivity(MovieStitch2Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the editor on two pictures, exports it as JPG and returns the saved image. */
    private static Bitmap export(StitchMode mode) throws Exception {
        MovieStitch2Activity activity = start(mode);
        // Guards the export assertions: both pictures must have reached the layout.
        assertEquals(2, activity.itemLayout.getItemCount());

        // The export button opens a dialog, and its positive button starts the save.
        activity.exportButton.getValue().performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent preview = null;
        // Saving finishes later, so this polls up to 100 times at 50 ms (about 5 s). Each pass
        // idles the main looper so the completion can run and start the preview activity.
        for (int i = 0; i < 100 && preview == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            preview = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the preview was not opened", preview);
        assertEquals(LongImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview intent carries the saved image's URI in "_data", and it is read back through
        // the same content resolver.
        Uri uri = preview.getParcelableExtra("_data");
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void verticalStitchSavesBothPicturesOneBelowTheOther() throws Exception {
        Bitmap out = export(StitchMode.IMAGE_VERTICAL);
        // Both are scaled to the narrower width, 100: the red 200x100 becomes 100x50.
        assertEquals(100, out.getWidth());
        // 50 rows of scaled red plus 100 rows of blue give 150.
        assertEquals(150, out.getHeight());
        // Red on top, blue below (JPEG shifts colours a little).
        assertTrue(Color.red(out.getPixel(50, 20)) > 200 && Color.blue(out.getPixel(50, 20)) < 60);
        assertTrue(Color.blue(out.getPixel(50, 120)) > 200 && Color.red(out.getPixel(50, 120)) < 60);
    }

    @Test
    public void movieStitchKeepsOnlyTheSubtitleStripOfLaterPictures() throws Exception {
        Bitmap out = export(StitchMode.IMAGE_MOVIE);
        // The first picture stays whole (100x50 at width 100); the second keeps its bottom 20%.
        assertEquals(100, out.getWidth());
        // 50 rows for the first picture plus 20% of the blue picture's 100 rows, which is 20, give
        // 70.
        assertEquals(70, out.getHeight());
    }

    @Test
    public void theSortScreenReordersThePictures() throws Exception {
        MovieStitch2Activity activity = start(StitchMode.IMAGE_VERTICAL);
        // The first picture's URI is kept so its new position can be checked after sorting.
        Uri first = activity.itemLayout.getData().get(0).image.uri;

        activity.sortButton.getValue().performClick();
        // The sort button starts the sort screen for a result, and that request's intent is used
        // to build a real StitchSortActivity.
        ShadowActivity.IntentForResult toSort = shadowOf(activity).getNextStartedActivityForResult();
        StitchSortActivity sort = Robolectric.buildActivity(StitchSortActivity.class, MediaTestSupport.parceled(toSort.intent)).setup().get();
        assertEquals(2, sort.adapter.getItemCount());
        // Moving item 0 to position 1 swaps the two pictures. Back then sets the result that
        // receiveResult hands to the editor.
        sort.adapter.moveItem(0, 1);
        sort.onBackPressed();
        shadowOf(activity).receiveResult(toSort.intent, shadowOf(sort).getResultCode(), MediaTestSupport.parceled(shadowOf(sort).getResultIntent()));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.itemLayout.getItemCount());
        // The picture that was first is now at index 1.
        assertEquals(first, activity.itemLayout.getData().get(1).image.uri);
    }

    @Test
    public void aDragStartedOffTheHandlesLeavesTheCropAlone() throws Exception {
        MovieStitch2Activity activity = start(StitchMode.IMAGE_VERTICAL);
        StitchLinearLayout layout = activity.itemLayout;
        layout.getChildAt(0).performClick();
        // The layout is drawn once onto an offscreen bitmap of its own size before any touch is
        // dispatched.
        layout.draw(new Canvas(Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888)));

        // Down in the padding above the first picture, away from its handles, then a drag.
        float x = layout.getWidth() / 2f;
        int bottom = layout.getChildAt(0).getBottom();
        // Each pair is an action and a y coordinate, all at the horizontal centre: down at 10,
        // moves to 60 and back to 20, up at 20.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 20}, {MotionEvent.ACTION_UP, 20}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], x, step[1], 0));
        }
        // The crop area is still the whole picture, 0 to 1 on both axes.
        assertEquals(new RectF(0, 0, 1, 1), layout.getData().get(0).area);
        // A drag from the bottom handle still crops.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bottom, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, bottom - 20, 0));
        assertTrue(layout.getData().get(0).area.bottom < 1);
    }
}
