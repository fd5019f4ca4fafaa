package app.imaging;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import app.format.ImageOutputFormat;
import app.movie.StitchItem;
import logging.AppLog;
import media.MediaStoreHelper;
import model.PublicFolder;

/**
 * Joins the shown part (area) of each stitch item into one image and saves it in the media store
 * under DCIM. stitchPrimary puts the items side by side at one height, stitchSecondary one below
 * the other at one width (the vertical and movie-subtitle layouts).
 */
public final class ImageStitcher {
    /** The common side is never larger than this many pixels. */
    public static final int MAX_SIDE = 1440;
    /** The joined image holds at most this many pixels; more scales it all down. */
    public static final long MAX_PIXELS = 40L * 1024 * 1024;

    public final Context context;

    public ImageStitcher(Context context) {
        this.context = context;
    }

    public Uri stitchPrimary(List<StitchItem> items, String fileName, ImageOutputFormat format, int quality) {
        return stitch(items, fileName, format, quality, false);
    }

    public Uri stitchSecondary(List<StitchItem> items, String fileName, ImageOutputFormat format, int quality) {
        return stitch(items, fileName, format, quality, true);
    }

    /**
     * Returns the saved image's uri, or null when nothing could be drawn or saved.
     */
    public Uri stitch(List<StitchItem> items, String fileName, ImageOutputFormat format, int quality, boolean vertical) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        // The common side is the smallest cropped side, so no item is scaled up.
        float common = MAX_SIDE;
        for (StitchItem item : items) {
            float side = vertical ? item.area.width() * item.width : item.area.height() * item.height;
            if (side >= 1f && side < common) {
                common = side;
            }
        }
        long length = 0;
        for (StitchItem item : items) {
            length += scaledLength(item, common, vertical);
        }
        if (length <= 0) {
            return null;
        }
        if ((long) common * length > MAX_PIXELS) {
            float shrink = (float) Math.sqrt((double) MAX_PIXELS / ((double) common * length));
            common *= shrink;
        }
        int side = Math.max(1, (int) common);
        length = 0;
        for (StitchItem item : items) {
            length += scaledLength(item, side, vertical);
        }
        int outWidth = vertical ? side : (int) length;
        int outHeight = vertical ? (int) length : side;
        AppLog.debug("stitch " + items.size() + " images into " + outWidth + "x" + outHeight);

        Bitmap out = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // JPEG has no transparency, so it gets a white ground.
        if (format == ImageOutputFormat.JPG) {
            canvas.drawColor(Color.WHITE);
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        ContentResolver resolver = context.getContentResolver();
        int offset = 0;
        for (StitchItem item : items) {
            int part = scaledLength(item, side, vertical);
            Bitmap bitmap = decode(resolver, item.image.uri, vertical ? side : 0, vertical ? 0 : side, item.area);
            if (bitmap == null) {
                AppLog.warn("stitch: cannot read " + item.image.uri);
                out.recycle();
                return null;
            }
            RectF area = item.area;
            Rect src = new Rect(
                    Math.round(area.left * bitmap.getWidth()),
                    Math.round(area.top * bitmap.getHeight()),
                    Math.round(area.right * bitmap.getWidth()),
                    Math.round(area.bottom * bitmap.getHeight()));
            Rect dst = vertical ? new Rect(0, offset, side, offset + part) : new Rect(offset, 0, offset + part, side);
            canvas.drawBitmap(bitmap, src, dst, paint);
            bitmap.recycle();
            offset += part;
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        boolean encoded = out.compress(format.compressFormat, quality, bytes);
        out.recycle();
        if (!encoded || bytes.size() == 0) {
            return null;
        }
        String name = fileName.endsWith(format.suffix) ? fileName : fileName + format.suffix;
        InputStream in = new ByteArrayInputStream(bytes.toByteArray());
        return MediaStoreHelper.saveCompressed(resolver, in, MediaStoreHelper.getDirPath(PublicFolder.DCIM), name,
                outWidth, outHeight, 0, bytes.size(), format.mimeType);
    }

    /**
     * The item's length along the joining axis when its shown part is scaled to common across it.
     */
    public static int scaledLength(StitchItem item, float common, boolean vertical) {
        float across = vertical ? item.area.width() * item.width : item.area.height() * item.height;
        float along = vertical ? item.area.height() * item.height : item.area.width() * item.width;
        if (across <= 0f) {
            return 0;
        }
        return Math.round(along * common / across);
    }

    /**
     * Decodes uri at the smallest power-of-two sample whose cropped part still covers reqWidth (or
     * reqHeight; 0 leaves that side free).
     */
    public static Bitmap decode(ContentResolver resolver, Uri uri, int reqWidth, int reqHeight, RectF area) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            float shownWidth = options.outWidth * area.width();
            float shownHeight = options.outHeight * area.height();
            int sample = 1;
            while ((reqWidth <= 0 || shownWidth / (sample * 2) >= reqWidth)
                    && (reqHeight <= 0 || shownHeight / (sample * 2) >= reqHeight)
                    && (reqWidth > 0 || reqHeight > 0)) {
                sample *= 2;
            }
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sample;
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, decodeOptions);
            }
        } catch (Exception e) {
            AppLog.error("stitch: decode failed: " + e.getMessage());
            return null;
        }
    }
}
