/*
 * Feeds PNGs written in the test into ConvertResultActivity and checks the output files' bytes,
 * sizes, colours and media-store columns. sourceImage inserts each source, and convert wraps the
 * source URIs in a ConvertRequest with quality 90, a white background and the base name
 * "converted", then polls until resultInfo is set. bytes and column read the content and one
 * metadata value back. The tests cover one file per image for JPEG, PNG and WEBP, a single file
 * for GIF and PDF, BMP row padding, skipping an undecodable source, the thumbnail, history and
 * viewer screens, and renaming.
 */
package com.media.images.imgconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.RuntimeEnvironment;

import app.convert.coroutines.ImageFormat;
import app.preview.FileViewHolder;
import app.preview.PreviewFragment;
import app.convert.model.ConvertRequest;

import com.belvetro.imagetojpg.ui.result.OutputPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.media.images.R;
import com.media.images.preview.MultiImagesPreviewActivity;
import com.media.pdfview.PdfRendererActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import media.MediaTestSupport;
import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Converts images made in the test through the result screen and reads the saved files back from
 * the media store.
 */
@RunWith(RobolectricTestRunner.class)
public class ConvertResultActivityTest {
    /**
     * Set in setUp after the provider is registered, so every insert and read goes to the test
     * store.
     */
    private ContentResolver resolver;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Builds a solid-colour bitmap and stores it through the Bitmap overload.
     */
    private Uri sourceImage(String name, int color, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return sourceImage(name, bitmap);
    }

    private Uri sourceImage(String name, Bitmap bitmap) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/");
        // The row is inserted with its name, the PNG type and the "Pictures/" path first; the PNG
        // bytes are then written into the returned URI.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    private ConvertResultActivity convert(ImageFormat format, Uri... sources) throws Exception {
        ArrayList<LocalMedia> images = new ArrayList<>();
        for (Uri source : sources) {
            LocalMedia media = new LocalMedia();
            media.setPath(source.toString());
            images.add(media);
        }
        ConvertRequest request = new ConvertRequest(format, images);
        // The request is fixed at quality 90, a white background and the name "converted", so the
        // tests can assert the output name and the background colour.
        request.quality = 90;
        request.color = Color.WHITE;
        request.filename = "converted";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConvertResultActivity.class);
        intent.putExtra("_data", request);
        ConvertResultActivity activity = Robolectric.buildActivity(ConvertResultActivity.class, intent).setup().get();
        // Waits up to 30 seconds, idling the main looper every 20 ms so the completion can be
        // posted and run. The last idle flushes UI work queued by that completion. On timeout the
        // assertion fails with its message.
        long end = System.currentTimeMillis() + 30000;
        while (activity.resultInfo == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("conversion did not finish", activity.resultInfo);
        return activity;
    }

    private byte[] bytes(Uri uri) throws Exception {
        try (InputStream in = resolver.openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KiB chunks and stops once read returns a value that is not positive,
            // which it does at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private String column(Uri uri, String name) {
        // A one-column query; moveToFirst fails the test if the URI has no row.
        try (Cursor cursor = resolver.query(uri, new String[]{name}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(0);
        }
    }

    @Test
    public void convertsEachImageToJpegInThePhotoKitFolder() throws Exception {
        ConvertResultActivity activity = convert(new ImageFormat(0, "JPG", ".jpg"),
                sourceImage("a.png", Color.RED, 40, 30), sourceImage("b.png", Color.TRANSPARENT, 30, 40));
        ArrayList<Uri> uris = activity.resultInfo.uris;
        assertEquals(2, uris.size());
        Bitmap first = BitmapFactory.decodeByteArray(bytes(uris.get(0)), 0, bytes(uris.get(0)).length);
        assertEquals(40, first.getWidth());
        // JPEG output keeps the 40x30 size of its source.
        assertEquals(30, first.getHeight());
        assertEquals("image/jpeg", column(uris.get(0), MediaStore.MediaColumns.MIME_TYPE));
        assertTrue(column(uris.get(1), MediaStore.MediaColumns.RELATIVE_PATH).contains("PhotoKit"));
        byte[] jpeg = bytes(uris.get(1));
        // Every JPEG stream starts with the bytes FF D8.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // A transparent PNG takes the chosen background (white), not black.
        assertEquals(Color.WHITE, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(15, 20));

        // Tapping the second thumbnail opens the preview at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Tapping position 1 of the thumbnail list should open the multi-image preview at that
        // index.
        activity.getThumbnailList().findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultiImagesPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("_position", -1));
        // The preview gets the index and the full list of output URIs.
        assertEquals(uris, preview.getParcelableArrayListExtra("_data_list"));
    }

    @Test
    public void pngAndWebpKeepSizeAndColour() throws Exception {
        Uri source = sourceImage("c.png", Color.GREEN, 20, 10);
        // The same green source is converted once per format, and each result is checked the same
        // way.
        for (ImageFormat format : new ImageFormat[]{new ImageFormat("PNG", ".png"), new ImageFormat(0, "WEBP", ".webp")}) {
            ConvertResultActivity activity = convert(format, source);
            Uri out = activity.resultInfo.uris.get(0);
            byte[] data = bytes(out);
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            assertEquals(20, bitmap.getWidth());
            // (5, 5) lies inside the 20x10 picture.
            int pixel = bitmap.getPixel(5, 5);
            // WEBP is lossy even at full quality: a channel may move by a few steps.
            assertTrue(Color.red(pixel) <= 4 && Color.green(pixel) >= 251 && Color.blue(pixel) <= 4);
            // The MIME type is chosen by format name: "image/png" for PNG, otherwise "image/webp".
            assertEquals(format.name.equals("PNG") ? "image/png" : "image/webp",
                    column(out, MediaStore.MediaColumns.MIME_TYPE));
        }
    }

    @Test
    public void makesOneAnimatedGifSizedToTheFirstImage() throws Exception {
        ConvertResultActivity activity = convert(new ImageFormat(0, "GIF", ".gif"),
                sourceImage("d.png", Color.RED, 40, 30), sourceImage("e.png", Color.BLUE, 20, 20));
        // Two sources give one GIF file.
        assertEquals(1, activity.resultInfo.uris.size());
        byte[] gif = bytes(activity.resultInfo.uris.get(0));
        // The file starts with the GIF89a signature.
        assertEquals("GIF89a", new String(gif, 0, 6, "US-ASCII"));
        Bitmap frame = BitmapFactory.decodeByteArray(gif, 0, gif.length);
        assertEquals(40, frame.getWidth());
        assertEquals(30, frame.getHeight());
        // BitmapFactory decodes the first frame, which is the red 40x30 picture at its full size.
        assertEquals(Color.RED, frame.getPixel(20, 15));
        assertEquals(2, frameCount(gif));
        // The square frame fits the GIF's height and is centred on the background (white).
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(gif)));
        BufferedImage second = reader.read(1);
        // Traced: the 20x20 blue image is scaled to the height of 30, so it is 30x30, and centred
        // in 40 columns it spans x = 5 to 34. So x=2 is white background and x=20 is blue. The
        // mask drops the alpha byte.
        assertEquals(0xFFFFFF, second.getRGB(2, 15) & 0xFFFFFF);
        assertEquals(0x0000FF, second.getRGB(20, 15) & 0xFFFFFF);
    }

    @Test
    public void bmpKeepsEveryRowPaddedOnTheBackground() throws Exception {
        // 101 pixels make rows of 303 bytes, padded to 304; the top row is red, the rest transparent.
        Bitmap picture = Bitmap.createBitmap(101, 3, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.TRANSPARENT);
        new Canvas(picture).drawRect(0, 0, 101, 1, paint(Color.RED));
        ConvertResultActivity activity = convert(new ImageFormat("BMP", ".bmp"), sourceImage("i.png", picture));
        byte[] bmp = bytes(activity.resultInfo.uris.get(0));
        // A 54-byte header (14-byte file header plus 40-byte info header) plus three 304-byte
        // rows: 54 + 912 = 966 bytes.
        assertEquals(54 + 304 * 3, bmp.length);
        Bitmap decoded = BitmapFactory.decodeByteArray(bmp, 0, bmp.length);
        assertEquals(Color.RED, decoded.getPixel(0, 0));
        // Both ends of the top row are red, so the padding byte has not shifted the pixels.
        assertEquals(Color.RED, decoded.getPixel(100, 0));
        // The bottom row was transparent, and it is flattened onto the white background.
        assertEquals(Color.WHITE, decoded.getPixel(100, 2));
    }

    private static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    /**
     * Counts each place where the bytes 21 F9 04 appear in a row, scanning the whole file.
     */
    private static int frameCount(byte[] gif) {
        int count = 0;
        for (int i = 0; i + 1 < gif.length; i++) {
            // graphic control extension before each frame: 21 F9 04
            if (gif[i] == 0x21 && gif[i + 1] == (byte) 0xF9 && i + 2 < gif.length && gif[i + 2] == 4) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void anImageThatGivesNoPageLeavesNoBlankPage() throws Exception {
        // The stored bytes are plain text, not an image, though 40x30 is passed for the row.
        Uri broken = MediaTestSupport.insertSource(resolver, "not a picture".getBytes("US-ASCII"), "j.png", 40, 30);
        ConvertResultActivity activity = convert(new ImageFormat("PDF", ".pdf"), broken, sourceImage("k.png", Color.RED, 40, 30));
        String pdf = new String(bytes(activity.resultInfo.uris.get(0)), "ISO-8859-1");
        // "/Count 1" in the page tree means only the red image made a page.
        assertTrue(pdf.contains("/Count 1"));
    }

    /** True once the view shows a bitmap whose middle is the colour (the PDF keeps images as JPEG). */
    private static boolean shows(ImageView view, int colour) {
        // Returns false until a bitmap is shown, so waitUntil keeps polling.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Math.abs(Color.red(pixel) - Color.red(colour)) + Math.abs(Color.green(pixel) - Color.green(colour))
                + Math.abs(Color.blue(pixel) - Color.blue(colour)) < 16;
    }

    @Test
    public void makesOnePdfWithAPagePerImageThatTheHistoryShowsAndOpens() throws Exception {
        ConvertResultActivity activity = convert(new ImageFormat("PDF", ".pdf"),
                sourceImage("f.png", Color.RED, 40, 30), sourceImage("g.png", Color.BLUE, 30, 40));
        assertEquals(1, activity.resultInfo.uris.size());
        Uri pdf = activity.resultInfo.uris.get(0);
        byte[] data = bytes(pdf);
        assertEquals("%PDF", new String(data, 0, 4, "US-ASCII"));
        assertEquals("application/pdf", column(pdf, MediaStore.MediaColumns.MIME_TYPE));
        // PDF output is stored under a relative path starting with "Download".
        assertTrue(column(pdf, MediaStore.MediaColumns.RELATIVE_PATH).startsWith("Download"));
        MediaTestSupport.waitUntil(() -> shows(activity.getPreviewImage(), Color.RED));
        assertTrue(shows(activity.getPreviewImage(), Color.RED));

        OutputPreviewActivity history = Robolectric.buildActivity(OutputPreviewActivity.class).setup().get();
        // The history screen's third fragment is the one whose PDF list is read here.
        PreviewFragment pdfs = (PreviewFragment) history.getFragmentList().get(2);
        MediaTestSupport.waitUntil(() -> pdfs.pdfAdapter != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The view holder is looked up only after the adapter exists and the looper has run for
        // 100 ms.
        FileViewHolder row = (FileViewHolder) pdfs.getRecyclerView().findViewHolderForAdapterPosition(0);
        // The thumbnail is the first page (red), not the placeholder.
        MediaTestSupport.waitUntil(() -> shows(row.thumbnail, Color.RED));
        assertTrue(shows(row.thumbnail, Color.RED));

        row.itemView.performClick();
        PdfRendererActivity viewer = Robolectric.buildActivity(PdfRendererActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        // The viewer counts pages as "current/total", so two images give two pages.
        assertEquals("1/2", viewer.counterView.getText().toString());
        viewer.findViewById(R.id.pdf_next_button).performClick();
        assertEquals("2/2", viewer.counterView.getText().toString());
        // The second page shows the blue image.
        assertTrue(shows(viewer.pageView, Color.BLUE));
    }

    /**
     * Depth-first search of the dialog's view tree for its first EditText; returns null if there
     * is none.
     */
    private static EditText editText(android.view.View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void tappingTheResultRenamesItAndAnEmptyNameIsRefused() throws Exception {
        ConvertResultActivity activity = convert(new ImageFormat(0, "JPG", ".jpg"), sourceImage("h.png", Color.RED, 40, 30));
        Uri out = activity.resultInfo.uris.get(0);
        assertEquals("converted.jpg", column(out, MediaStore.MediaColumns.DISPLAY_NAME));
        // A blank name comes first and must leave "converted.jpg" unchanged; "holiday" then
        // becomes "holiday.jpg", keeping the extension.
        for (String name : new String[]{"  ", "holiday"}) {
            ((android.view.View) activity.iconViewLazy.getValue()).performClick();
            AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
            editText(rename.getWindow().getDecorView()).setText(name);
            rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(name.isBlank() ? "converted.jpg" : "holiday.jpg", column(out, MediaStore.MediaColumns.DISPLAY_NAME));
        }
        // The file's content is still readable after the rename.
        assertTrue(bytes(out).length > 0);
        // The last toast comes from the successful rename.
        assertEquals("File renamed", ShadowToast.getTextOfLatestToast());
    }
}
