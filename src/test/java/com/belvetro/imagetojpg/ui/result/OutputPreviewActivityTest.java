/*
 * Checks the output history screen against a Robolectric media store seeded with two saved JPEGs,
 * one source image and one file named as a PDF. The activity's fragment list holds a page per
 * format: index 0 shows images and index 2 shows PDFs, each filled from the store. Taps on cells
 * start either the multi-image preview, with the list and tapped position as extras, or the PDF
 * viewer with the file's URI. The end checks that refreshing a page whose view was rebuilt fills
 * the new view once.
 */
package com.belvetro.imagetojpg.ui.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.media.images.R;
import com.media.images.preview.MultiImagesPreviewActivity;
import com.media.pdfview.PdfRendererActivity;
import app.preview.PreviewFragment;
import media.MediaStoreHelper;
import media.MediaTestSupport;

@RunWith(RobolectricTestRunner.class)
public class OutputPreviewActivityTest {
    @Test
    public void historyListsTheSavedImagesAndPdfsAndOpensThem() throws Exception {
        // The fake store must be registered before any insert or query goes through the resolver.
        MediaTestSupport.registerStore();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        byte[] jpeg = MediaTestSupport.jpeg(MediaTestSupport.picture(40, 30));
        MediaStoreHelper.insertImage(resolver, new ByteArrayInputStream(jpeg), "DCIM/PhotoKit/", "a.jpg", 40, 30, 0);
        MediaStoreHelper.insertImage(resolver, new ByteArrayInputStream(jpeg), "DCIM/PhotoKit/", "b.jpg", 40, 30, 0);
        // c.jpg goes in as a source image; the count of two below shows the history leaves it out.
        MediaTestSupport.insertSource(resolver, jpeg, "c.jpg", 40, 30);
        ContentValues pdf = new ContentValues();
        pdf.put(MediaStore.MediaColumns.DISPLAY_NAME, "d.pdf");
        pdf.put(MediaStore.MediaColumns.RELATIVE_PATH, "Download/PhotoKit/");
        Uri pdfUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, pdf);
        try (OutputStream out = resolver.openOutputStream(pdfUri)) {
            // The bytes are plain text, so the viewer opened below cannot render them.
            out.write("not a PDF".getBytes(StandardCharsets.US_ASCII));
        }

        OutputPreviewActivity activity = Robolectric.buildActivity(OutputPreviewActivity.class).setup().get();
        PreviewFragment images = (PreviewFragment) activity.getFragmentList().get(0);
        // The adapter is set only once loading ends, so this polls for it.
        MediaTestSupport.waitUntil(() -> images.adapter != null);
        assertNotNull(images.adapter);
        assertEquals(2, images.adapter.getItemCount());

        // Idling lets the list lay out, so a view holder exists at position 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder cell = images.getRecyclerView().findViewHolderForAdapterPosition(1);
        cell.itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultiImagesPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("_position", -1));
        assertEquals(2, preview.getParcelableArrayListExtra("_data_list").size());

        // Index 2 of the fragment list is the PDF page, and d.pdf is its only entry.
        PreviewFragment pdfs = (PreviewFragment) activity.getFragmentList().get(2);
        assertEquals(1, pdfs.pdfAdapter.getItemCount());
        pdfs.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfRendererActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(pdfUri, viewer.getParcelableExtra("PDF_URI"));
        // A file that is not a PDF can't be opened: the viewer says so and closes.
        PdfRendererActivity opened = Robolectric.buildActivity(PdfRendererActivity.class, viewer).setup().get();
        assertTrue(opened.isFinishing());
        assertEquals(opened.getString(R.string.pdf_open_failed), ShadowToast.getTextOfLatestToast());

        // The images page gets a new view while the fragment stays; two refreshes then fill that
        // view, with one spacing between the cells.
        activity.getSupportFragmentManager().beginTransaction().detach(images).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(images).commitNow();
        // filterByFormat("image") gives the same two images on each call; if each call added its
        // own spacing, the decoration count below would be 2.
        images.showItems(activity.filterByFormat("image"));
        images.showItems(activity.filterByFormat("image"));
        RecyclerView shown = images.requireView().findViewById(R.id.recyclerView);
        assertEquals(2, shown.getAdapter().getItemCount());
        assertEquals(1, shown.getItemDecorationCount());
    }
}
