/*
 * Tests the EXIF removal screen on JPEGs that carry make, model and GPS tags. Each photo is
 * written to a cache file, tagged through ExifInterface, then inserted into the fake media store
 * as a source, and its URI is passed to the activity in "_data_list". The activity reads each
 * item's tags in the background and shows them in a dialog on tap. On the remove button it saves
 * copies without the tags and starts the result screen, whose outputs are found through
 * MediaTestSupport.outputs.
 */
package com.media.images.exif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import androidx.exifinterface.media.ExifInterface;

import com.media.images.R;
import com.media.images.preview.MultiImagesPreviewActivity;
import com.media.images.ui.ResultDisplayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import media.MediaTestSupport;
import model.ImageItem;

@RunWith(RobolectricTestRunner.class)
public class RemoveExifActivityTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        MediaTestSupport.registerStore();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * ExifInterface can only save tags into an image it opened from a file path, hence the cache
     * file; the same file is overwritten on each call.
     */
    private Uri photoWithExif() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "exif.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(MediaTestSupport.jpeg(MediaTestSupport.picture(120, 80)));
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_MAKE, "TestMaker");
        exif.setAttribute(ExifInterface.TAG_MODEL, "TestCam");
        exif.setLatLong(48.8583, 2.2945);
        exif.saveAttributes();
        // The bytes are read back after saveAttributes, so the stored source carries the tags.
        return MediaTestSupport.insertSource(resolver, Files.readAllBytes(file.toPath()), "exif.jpg", 120, 80);
    }

    @Test
    public void removeSavesACopyWithoutExifAndOpensTheResult() throws Exception {
        Uri source = photoWithExif();
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(source);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoveExifActivity.class)
                .putParcelableArrayListExtra("_data_list", uris)
                .putExtra("_title", "Remove EXIF");
        RemoveExifActivity activity = Robolectric.buildActivity(RemoveExifActivity.class, intent).setup().get();
        // The list shows the tags read from the image.
        MediaTestSupport.waitUntil(() -> ((ImageItem) activity.adapter.items.get(0)).entries != null);
        List entries = ((ImageItem) activity.adapter.items.get(0)).entries;
        // Make, model and the GPS position were written, so at least three entries are expected.
        assertEquals(true, entries.size() >= 3);
        // A tap on the image shows its tags in rows of alternating colours.
        RecyclerView list = (RecyclerView) activity.recyclerView.getValue();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView tags = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_list);
        // The dialog's list is measured and laid out by hand, with unspecified measure specs of 0,
        // so that child rows exist to read.
        tags.measure(0, 0);
        tags.layout(0, 0, 400, 800);
        assertEquals(activity.getColor(R.color.alpha_white_4), ((ColorDrawable) tags.getChildAt(0).getBackground()).getColor());
        // Rows alternate: the first gets alpha_white_4, the second plain white.
        assertEquals(Color.WHITE, ((ColorDrawable) tags.getChildAt(1).getBackground()).getColor());

        activity.findViewById(R.id.remove_exif_btn).performClick();
        Intent started = MediaTestSupport.nextStarted(activity);

        assertNotNull(started);
        assertEquals(ResultDisplayActivity.class.getName(), started.getComponent().getClassName());
        List<Uri> outputs = MediaTestSupport.outputs(resolver);
        // One source in gives one copy out, and the source itself is not counted among the
        // outputs.
        assertEquals(1, outputs.size());
        ExifInterface copy;
        try (InputStream in = resolver.openInputStream(outputs.get(0))) {
            copy = new ExifInterface(in);
        }
        // The copy is read through the resolver; neither the maker tag nor the GPS latitude is in
        // it.
        assertNull(copy.getAttribute(ExifInterface.TAG_MAKE));
        assertNull(copy.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
    }

    @Test
    public void tappingAResultOfTwoOpensThePreviewAtIt() throws Exception {
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(photoWithExif());
        uris.add(photoWithExif());
        RemoveExifActivity activity = Robolectric.buildActivity(RemoveExifActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RemoveExifActivity.class).putParcelableArrayListExtra("_data_list", uris)).setup().get();
        // Removal is started only once the second item has its tags.
        MediaTestSupport.waitUntil(() -> ((ImageItem) activity.adapter.items.get(1)).entries != null);
        activity.findViewById(R.id.remove_exif_btn).performClick();
        ResultDisplayActivity results = Robolectric.buildActivity(ResultDisplayActivity.class, MediaTestSupport.nextStarted(activity)).setup().get();
        // The result list fills asynchronously, so this waits for the holder at position 1.
        MediaTestSupport.waitUntil(() -> results.getRecyclerView().findViewHolderForAdapterPosition(1) != null);

        results.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(results).getNextStartedActivity();
        assertEquals(MultiImagesPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("_position", -1));
        // The preview gets every output, in the order the store returns them, and opens at the
        // tapped position 1.
        assertEquals(MediaTestSupport.outputs(resolver), preview.getParcelableArrayListExtra("_data_list"));
    }
}
