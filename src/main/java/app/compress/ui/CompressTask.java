/*
 * Compresses each selected image in four steps: decode it at a reduced sample size, rotate it by
 * its recorded rotation, re-encode it at quality 60, and insert the bytes as a new image in the
 * DCIM folder. The image bounds are read first with a bounds-only decode. A sample size is then
 * chosen from the longer side and the aspect ratio, and the uri is opened a second time for the
 * real decode. One ImageResult per item, success or error, is collected in order, and a progress
 * pair is published after each item for the base task's dialog.
 */
package app.compress.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.media.images.features.compress.CompressConfigActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import model.ImageItem;
import imageinfo.ImageInfoReader;
import media.MediaStoreHelper;
import model.PublicFolder;
import model.ImageInfo;
import utils.AppUtils;

public final class CompressTask extends BaseImageTask {
    public CompressTask(CompressConfigActivity activity, ArrayList items) {
        super(activity, items);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Void[] arr = (Void[]) params;
        Activity activity = (Activity) this.activityRef.get();
        // Null is returned and nothing is processed when the activity is gone or finishing, the
        // list is null or empty, or the task was already cancelled; cancellation is only checked
        // here, before the first item.
        if (activity != null && !activity.isFinishing()) {
            List items = this.items;
            if (items != null && items.size() != 0) {
                if (this.isCancelled()) {
                    return null;
                }
                String folder = MediaStoreHelper.getDirPath(PublicFolder.DCIM);
                ArrayList results = new ArrayList();
                for (int i = 0; i < items.size(); ++i) {
                    ImageResult imageResult;
                    long start = System.currentTimeMillis();
                    Uri uri = ((ImageItem) items.get(i)).uri;
                    InputStream stream = null;
                    if (uri != null) {
                        try {
                            // A missing file is only logged; the stream stays null and the item
                            // goes on with 0x0 bounds.
                            stream = activity.getContentResolver().openInputStream(uri);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    int outWidth;
                    int outHeight;
                    if (stream != null) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Bounds-only decode fills outWidth and outHeight without allocating
                        // pixels. It also consumes the stream, which is why the uri is opened
                        // again below for the real decode.
                        options.inJustDecodeBounds = true;
                        options.inSampleSize = 1;
                        BitmapFactory.decodeStream(stream, null, options);
                        AppUtils.closeQuietly(stream);
                        outWidth = options.outWidth;
                        outHeight = options.outHeight;
                    } else {
                        outHeight = 0;
                        outWidth = 0;
                    }
                    ImageInfo imageInfo = ImageInfoReader.read(activity.getContentResolver(), uri);
                    if (imageInfo == null) {
                        imageResult = new ImageResult("getImageInfo failed");
                    } else {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        int evenWidth;
                        // Odd dimensions are rounded up to even before the ratio is taken, e.g.
                        // 3001x2001 is treated as 3002x2002.
                        if (outWidth % 2 == 1) {
                            evenWidth = outWidth + 1;
                        } else {
                            evenWidth = outWidth;
                        }
                        int evenHeight;
                        if (outHeight % 2 == 1) {
                            evenHeight = outHeight + 1;
                        } else {
                            evenHeight = outHeight;
                        }
                        int maxSide = Math.max(evenWidth, evenHeight);
                        int minSide = Math.min(evenWidth, evenHeight);
                        // Pick a sample size from the longer side and the aspect ratio
                        float ratio = (float) minSide / (float) maxSide;
                        int sampleSize;
                        // Ratio above 0.5625, from square to just wider than 16:9. For example,
                        // 4000x3000 gives ratio 0.75 and maxSide 4000, so the sample size is 2. A
                        // 12000x9000 image reaches the last branch and gets 12000/1280 = 9.
                        if (ratio <= 1.0F && ratio > 0.5625F) {
                            if (maxSide < 1664) {
                                sampleSize = 1;
                            } else if (maxSide < 4990) {
                                sampleSize = 2;
                            } else if (maxSide > 4990 && maxSide < 10240) {
                                sampleSize = 4;
                            } else {
                                sampleSize = maxSide / 1280;
                                if (sampleSize == 0) {
                                    sampleSize = 1;
                                }
                            }
                        } else if ((double) ratio <= 0.5625D && (double) ratio > 0.5D) {
                            sampleSize = maxSide / 1280;
                            if (sampleSize == 0) {
                                sampleSize = 1;
                            }
                        } else {
                            // Elongated images scale the 1280 limit by the ratio. For example,
                            // 6000x1500 gives ratio 0.25, and 6000/5120 ≈ 1.17 rounds up to sample
                            // size 2.
                            sampleSize = (int) Math.ceil(maxSide / (1280.0D / (double) ratio));
                        }
                        // BitmapFactory decodes at 1/inSampleSize of each dimension. It rounds the
                        // value down to a power of two, so 9 acts as 8, and treats values below 1
                        // as 1.
                        options.inSampleSize = sampleSize;
                        InputStream sampledStream = null;
                        if (uri != null) {
                            try {
                                sampledStream = activity.getContentResolver().openInputStream(uri);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        Bitmap bitmap = BitmapFactory.decodeStream(sampledStream, null, options);
                        AppUtils.closeQuietly(sampledStream);
                        int rotation = imageInfo.rotation;
                        // The decoded pixels are rotated here, so the width and height read below
                        // are those of the rotated bitmap.
                        if (rotation > 0 && bitmap != null) {
                            Matrix origin = new Matrix();
                            origin.postRotate((float) rotation);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), origin, true);
                        }
                        Bitmap.CompressFormat format;
                        if (bitmap == null) {
                            imageResult = new ImageResult("compressBitmap is null");
                        } else {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            ByteArrayOutputStream encoded = new ByteArrayOutputStream();
                            String mimeType = imageInfo.mimeType;
                            String outputMimeType;
                            // PNG sources stay PNG, where the quality 60 is ignored because PNG is
                            // lossless; every other type is written as JPEG at quality 60.
                            if ("image/png".equalsIgnoreCase(mimeType)) {
                                format = Bitmap.CompressFormat.PNG;
                                outputMimeType = "image/png";
                            } else {
                                format = Bitmap.CompressFormat.JPEG;
                                outputMimeType = "image/jpeg";
                            }

                            bitmap.compress(format, 60, encoded);
                            // The bitmap is freed right after encoding; from here on only the
                            // encoded bytes are used.
                            bitmap.recycle();
                            byte[] bytes = encoded.toByteArray();
                            // The result reports the encoded byte count, not the size of the
                            // source.
                            long size = bytes.length;
                            String name = AppUtils.buildOutputName("Compress", outputMimeType);
                            Uri savedUri = MediaStoreHelper.insertImage(activity.getContentResolver(),
                                    new ByteArrayInputStream(bytes), folder, name, width, height, rotation);
                            imageResult = new ImageResult(savedUri, size, width, height);
                        }
                    }
                    // Timing covers both decodes, the encoding and the save, and is set on error
                    // results too.
                    imageResult.spentMillis = System.currentTimeMillis() - start;
                    results.add(imageResult);
                    // Sent after every item, success or error, as the (index, total) pair that
                    // BaseImageTask turns into a percentage.
                    publishProgress(new Integer[]{i, items.size()});
                }
                return results;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
}
