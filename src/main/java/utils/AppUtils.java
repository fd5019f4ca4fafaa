/*
 * Static helpers with no shared state: unit conversion, screen size, clipboard, time-stamped
 * output names, bitmap loading from content URIs, opening the image pager, turning a picker result
 * into an ImageItem and reading image metadata. Both bitmap loaders end in one private decode
 * step. It opens the uri, decodes with a given sample size and turns read or permission failures
 * into null.
 */
package utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.metadata.Metadata;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.media.images.preview.MultiImagesPreviewActivity;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import model.ImageItem;

/**
 * Small helpers shared by the screens.
 */
public final class AppUtils {
    /** Longest side of a bitmap loaded for display. */
    private static final int MAX_DISPLAY_SIDE = 2048;

    /**
     * Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
     * 2.75 is 27.5, plus 0.5 is 28.0, giving 28.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The screen's width and height in pixels. */
    public static Pair<Integer, Integer> getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** A file name stamped with the time, such as "Resize_20240101_120000_000.jpg". */
    public static String createFileName(String extension, String prefix) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        // An empty prefix drops the underscore, so the name starts with the stamp.
        return (prefix.isEmpty() ? "" : prefix + "_") + stamp + "." + extension;
    }

    public static String buildOutputName(String prefix, String mimeType) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        // A MIME type MimeTypeMap has no extension for falls back to jpg.
        return createFileName(extension != null ? extension : "jpg", prefix);
    }

    /** The image at uri, or null when it can't be read. */
    public static Bitmap decodeBitmap(ContentResolver resolver, Uri uri) {
        return decode(resolver, uri, 1);
    }

    /** The image at uri, sampled down until its longer side fits the display limit. */
    public static Bitmap loadScaledBitmap(ContentResolver resolver, Uri uri) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the image's size and allocates no pixels.
        bounds.inJustDecodeBounds = true;
        // The stream is opened twice, once for the size and once for the pixels, because the first
        // pass consumes it.
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException | SecurityException e) {
            return null;
        }
        int sample = 1;
        // The sample doubles while the longer side divided by it is over 2048. A 5000-pixel side
        // tries 1 (5000), 2 (2500), then 4 (1250), so it loads at a quarter size. If the size pass
        // could not decode the image, outWidth and outHeight stay -1, the loop never runs and the
        // full-size decode is tried anyway.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_DISPLAY_SIDE) {
            sample *= 2;
        }
        return decode(resolver, uri, sample);
    }

    private static Bitmap decode(ContentResolver resolver, Uri uri, int sample) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream in = resolver.openInputStream(uri)) {
            // decodeStream returns null for data it cannot decode, so a null result may mean no
            // access or not an image.
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Opens the image pager at position over uris. */
    public static void openImagePreview(int position, Context context, ArrayList<Uri> uris) {
        Intent intent = new Intent(context, MultiImagesPreviewActivity.class);
        // The pager gets the list and the start index under these keys. A non-activity context
        // needs FLAG_ACTIVITY_NEW_TASK for this start.
        intent.putParcelableArrayListExtra("_data_list", uris);
        intent.putExtra("_position", position);
        context.startActivity(intent);
    }

    public static PictureSelectorStyle selectorStyle(Context context) {
        // context is not used; the style is the library's default.
        return new PictureSelectorStyle();
    }

    /** The picked media as an ImageItem, or null when it has no path. */
    public static ImageItem toImageItem(LocalMedia media) {
        String path = media.getAvailablePath();
        if (path == null) {
            return null;
        }
        ImageItem item = new ImageItem(path.startsWith("content://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
        item.size = media.getSize();
        item.mimeType = media.getMimeType();
        item.name = media.getFileName();
        item.width = media.getWidth();
        item.height = media.getHeight();
        return item;
    }

    /** Every metadata directory that the image in the stream holds. */
    public static Metadata readMetadata(InputStream in) throws ImageProcessingException, IOException {
        // Unreadable or unsupported images surface as the declared exceptions rather than null.
        return ImageMetadataReader.readMetadata(in);
    }
}
