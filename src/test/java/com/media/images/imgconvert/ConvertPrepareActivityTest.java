/*
 * Tests the convert screen that receives picked images. prepare stores one small JPEG per name in
 * the test media store, in the given order, and launches ConvertPrepareActivity with the resulting
 * LocalMedia list. One test follows submit through the format-choice screen to the result screen
 * and checks for PNG output. The other sends the list through the sorting screen and checks that
 * submit passes on the new order. Screens are chained by taking each started intent from the
 * shadow and building the next activity from it.
 */
package com.media.images.imgconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belvetro.imagetojpg.R;
import com.google.android.material.chip.Chip;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import media.MediaTestSupport;

@RunWith(RobolectricTestRunner.class)
public class ConvertPrepareActivityTest {
    /** The convert screen opened with the pictures picked under these names, in this order. */
    private static ConvertPrepareActivity prepare(String... names) {
        // The store is registered on every call, before any source is inserted.
        MediaTestSupport.registerStore();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // One 40x30 picture is encoded once and its bytes are reused for every name.
        byte[] jpeg = MediaTestSupport.jpeg(MediaTestSupport.picture(40, 30));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            LocalMedia media = new LocalMedia();
            // Each item's path is the URI string returned by insertSource, and its file name is
            // the same name, so the order can later be checked by name.
            media.setPath(MediaTestSupport.insertSource(resolver, jpeg, name, 40, 30).toString());
            media.setFileName(name);
            picked.add(media);
        }
        return Robolectric.buildActivity(ConvertPrepareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConvertPrepareActivity.class).putParcelableArrayListExtra("_data", picked)).setup().get();
    }

    @Test
    public void picksFlowThroughTheFormatChoiceIntoPngFiles() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ConvertPrepareActivity prepare = prepare("a.jpg", "b.jpg");
        assertEquals(2, prepare.imageAdapter.getItemCount());
        prepare.submitButton.performClick();

        Intent toConfig = shadowOf(prepare).getNextStartedActivity();
        ConvertConfigActivity config = Robolectric.buildActivity(ConvertConfigActivity.class, toConfig).setup().get();
        ((Chip) config.getChipGroup().getChildAt(1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        config.getFilenameInput().setText("out");
        config.findViewById(R.id.convert_save_button).performClick();

        Intent toResult = shadowOf(config).getNextStartedActivity();
        ConvertResultActivity result = Robolectric.buildActivity(ConvertResultActivity.class, toResult).setup().get();
        // Conversion finishes later, so this waits until resultInfo is set.
        MediaTestSupport.waitUntil(() -> result.resultInfo != null);
        assertNotNull(result.resultInfo);
        assertEquals(2, result.resultInfo.uris.size());
        // Two picks give two output URIs, and the first is checked to be stored as PNG.
        assertEquals("image/png", resolver.getType(result.resultInfo.uris.get(0)));
    }

    @Test
    public void theSortItemReordersTheListThatIsConverted() {
        ConvertPrepareActivity prepare = prepare("a.jpg", "b.jpg", "c.jpg");
        shadowOf(Looper.getMainLooper()).idle();
        TextView sortItem = prepare.findViewById(R.id.prepare_sort);
        assertEquals(prepare.getString(R.string.sorting_title), sortItem.getText().toString());
        sortItem.performClick();

        ShadowActivity.IntentForResult toSort = shadowOf(prepare).getNextStartedActivityForResult();
        // The sort item starts the sorting screen with request code 1000.
        assertEquals(1000, toSort.requestCode);
        ImageSortingActivity sort = Robolectric.buildActivity(ImageSortingActivity.class, MediaTestSupport.parceled(toSort.intent)).setup().get();
        assertEquals(3, sort.adapter.getItemCount());
        // One drag of the first row to the end passes over each row in turn.
        sort.adapter.moveItem(0, 1);
        sort.adapter.moveItem(1, 2);
        sort.onBackPressed();
        // The sort result goes back to the prepare screen through receiveResult, as a real return
        // would.
        shadowOf(prepare).receiveResult(toSort.intent, shadowOf(sort).getResultCode(), MediaTestSupport.parceled(shadowOf(sort).getResultIntent()));

        prepare.submitButton.performClick();
        // The "_data" extra of the next screen's intent holds the list in the order it will be
        // converted.
        ArrayList<LocalMedia> converted = MediaTestSupport.parceled(shadowOf(prepare).getNextStartedActivity()).getParcelableArrayListExtra("_data");
        assertEquals("b.jpg", converted.get(0).getFileName());
        assertEquals("c.jpg", converted.get(1).getFileName());
        // Traced: a,b,c becomes b,a,c after moveItem(0, 1), then b,c,a after moveItem(1, 2).
        assertEquals("a.jpg", converted.get(2).getFileName());
    }
}
