/*
 * Tests the resize screen on one stored JPEG passed under "_array_uri". The default mode halves
 * both sides, and the second radio button switches to a width mode that derives the height from
 * the aspect ratio. A preset dialog fills in the width; inputs it rejects show a tip toast and
 * start nothing. Output sizes are read from the stored copies by decoding bounds only.
 */
package com.media.images.features.resize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.media.images.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import media.MediaTestSupport;
import model.ImageItem;

@RunWith(RobolectricTestRunner.class)
public class PhotosResizeActivityTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        MediaTestSupport.registerStore();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Stores one picture of the given size as the sole source, with its byte length as its size.
     */
    private PhotosResizeActivity start(int w, int h) {
        byte[] bytes = MediaTestSupport.jpeg(MediaTestSupport.picture(w, h));
        ImageItem item = new ImageItem(MediaTestSupport.insertSource(resolver, bytes, "p.jpg", w, h));
        item.size = bytes.length;
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotosResizeActivity.class)
                .putParcelableArrayListExtra("_array_uri", items);
        return Robolectric.buildActivity(PhotosResizeActivity.class, intent).setup().get();
    }

    /**
     * With inJustDecodeBounds, decodeStream fills outWidth and outHeight without decoding any
     * pixels.
     */
    private static int[] size(ContentResolver resolver, Uri uri) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    @Test
    public void resizeByPercentSavesHalfSizeCopyAndOpensTheSummary() throws Exception {
        // With no option changed, 200 by 100 becomes 100 by 50.
        PhotosResizeActivity activity = start(200, 100);

        activity.findViewById(R.id.action_proceed).performClick();
        Intent started = MediaTestSupport.nextStarted(activity);

        assertNotNull(started);
        assertEquals(PhotosResultActivity.class.getName(), started.getComponent().getClassName());
        List<Uri> outputs = MediaTestSupport.outputs(resolver);
        assertEquals(1, outputs.size());
        int[] wh = size(resolver, outputs.get(0));
        assertEquals(100, wh[0]);
        assertEquals(50, wh[1]);
    }

    @Test
    public void resizeByWidthKeepsTheAspectRatio() throws Exception {
        PhotosResizeActivity activity = start(200, 100);
        RadioGroup modes = activity.findViewById(R.id.mode_group);
        // Child 1 of the group is the width mode; 60 wide on a 200 by 100 source gives 60 * 100 /
        // 200 = 30 high.
        modes.getChildAt(1).performClick();
        activity.widthInput.setText("60");

        activity.findViewById(R.id.action_proceed).performClick();
        // Here the test waits for the copy to appear in the store rather than for the next started
        // screen.
        MediaTestSupport.waitUntil(() -> !MediaTestSupport.outputs(resolver).isEmpty());

        int[] wh = size(resolver, MediaTestSupport.outputs(resolver).get(0));
        assertEquals(60, wh[0]);
        assertEquals(30, wh[1]);
    }

    @Test
    public void presetFillsTheWidthAndNoSideOrBothSidesShowTheTip() {
        PhotosResizeActivity activity = start(200, 100);
        ((RadioGroup) activity.findViewById(R.id.mode_group)).getChildAt(1).performClick();
        activity.heightInput.setText("77");
        // The reset action opens the preset list.
        activity.findViewById(R.id.action_reset).performClick();
        AlertDialog presets = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking preset 0 writes 480 into the width and clears the 77 typed into the height.
        presets.getListView().performItemClick(null, 0, 0);
        assertEquals("480", activity.widthInput.getText().toString());
        assertEquals("", activity.heightInput.getText().toString());

        // Both sides empty and both sides filled are rejected alike.
        for (String[] sides : new String[][]{{"", ""}, {"60", "40"}}) {
            // Clearing toasts first makes sure the tip comes from this round's tap.
            ShadowToast.reset();
            activity.widthInput.setText(sides[0]);
            activity.heightInput.setText(sides[1]);
            activity.findViewById(R.id.action_proceed).performClick();
            assertEquals(activity.getString(R.string.text_input_width_tips), ShadowToast.getTextOfLatestToast());
            // No summary starts for a rejected input.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
