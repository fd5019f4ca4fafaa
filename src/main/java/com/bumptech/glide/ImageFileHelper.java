package com.bumptech.glide;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import media.MediaStoreHelper;

/**
 * The app's own static helpers that the build placed in Glide's package: insert encoded bytes as
 * an image row, decode a file, and decode a uri sampled down to a requested size.
 */
public final class ImageFileHelper {
    private ImageFileHelper() {
    }

    /** Inserts an image row with values and writes bytes to it; null on failure. */
    public static Uri insertImage(ContentResolver resolver, ContentValues values, byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return MediaStoreHelper.insert(resolver, MediaStoreHelper.imagesUri, values, new ByteArrayInputStream(bytes));
    }

    /** Decodes the image file at path, or null. */
    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Decodes uri with the largest power-of-two sample size that keeps the width at least
     * reqWidth and, when reqHeight is above 0, the height at least reqHeight. Null on failure.
     */
    public static Bitmap decodeSampled(ContentResolver resolver, Uri uri, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int width = options.outWidth;
            int height = options.outHeight;
            if (width <= 0 || height <= 0) {
                return null;
            }
            int sample = 1;
            if (reqWidth > 0) {
                while (width / (sample * 2) >= reqWidth
                        && (reqHeight <= 0 || height / (sample * 2) >= reqHeight)) {
                    sample *= 2;
                }
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = sample;
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, decode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
