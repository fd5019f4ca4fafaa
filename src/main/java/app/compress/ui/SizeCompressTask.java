/*
 * Compresses each selected image toward a byte target. Images already at or under targetSize are
 * passed through as skip results. Larger ones are decoded and re-encoded as JPEG, using a binary
 * search over quality that aims for 90% to 100% of the target. The search gives up after six tries
 * and keeps what the last try produced. Output is saved to the DCIM folder. One ImageResult and
 * one progress pair per item flow back to the base task.
 */
package app.compress.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.media.images.features.compress.CompressConfigActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.ImageItem;
import imageinfo.ImageInfoReader;
import logging.AppLog;
import media.MediaStoreHelper;
import model.PublicFolder;
import model.ImageInfo;
import utils.AppUtils;

public final class SizeCompressTask extends BaseImageTask {
    /**
     * Byte limit, compared with both the item's recorded size and the encoded length. It must be
     * set before execute: at 0, every image with a positive size is re-encoded.
     */
    public long targetSize;

    public SizeCompressTask(CompressConfigActivity activity, ArrayList items) {
        super(activity, items);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Void[] arr = (Void[]) params;
        Activity activity = (Activity) this.activityRef.get();
        if (activity != null) {
            if (!activity.isFinishing()) {
                List items = this.items;
                if (items != null) {
                    if (items.size() != 0) {
                        if (this.isCancelled()) {
                            return null;
                        }

                        String folder = MediaStoreHelper.getDirPath(PublicFolder.DCIM);
                        ArrayList results = new ArrayList();

                        for (int i = 0; i < items.size(); ++i) {
                            long start = System.currentTimeMillis();
                            ImageItem imageItem = (ImageItem) items.get(i);
                            long maxSize = this.targetSize;
                            // Already small enough: recorded as a skip result with the original
                            // size, and nothing is decoded or saved.
                            if (imageItem.size <= maxSize) {
                                results.add(new ImageResult(imageItem.size));
                            } else {
                                ImageResult imageResult;
                                ContentResolver contentResolver = activity.getContentResolver();
                                Uri uri = imageItem.uri;
                                ImageInfo imageInfo = ImageInfoReader.read(contentResolver, uri);
                                if (imageInfo == null) {
                                    imageResult = new ImageResult("getBaseInfo failed");
                                } else {
                                    String fileName = imageInfo.name;
                                    if (!TextUtils.isEmpty(fileName)) {
                                        String separator = File.separator;
                                        if (fileName.contains(separator)) {
                                            int nameStart = fileName.lastIndexOf(separator) + 1;
                                            if (nameStart < fileName.length()) {
                                                fileName = fileName.substring(nameStart);
                                            }
                                        }
                                    }

                                    String[] nameParts = null;
                                    if (!TextUtils.isEmpty(fileName)) {
                                        if (fileName.contains(".")) {
                                            try {
                                                String[] parts = new String[2];
                                                int dotIndex = fileName.lastIndexOf(".");
                                                parts[0] = fileName.substring(0, dotIndex);
                                                parts[1] = fileName.substring(dotIndex + 1);
                                                nameParts = parts;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    String baseName = "";
                                    if (nameParts != null && nameParts.length == 2) {
                                        baseName = nameParts[0];
                                    }

                                    if (TextUtils.isEmpty(baseName)) {
                                        String.valueOf(System.currentTimeMillis());
                                    }

                                    String prefix = "Compress";
                                    String extension = "jpg";
                                    // The output name always uses the jpg extension because the
                                    // search below only encodes JPEG.
                                    String name = AppUtils.createFileName(extension, prefix);

                                    ContentResolver decodeResolver = activity.getContentResolver();

                                    // A null bitmap from AppUtils.decodeBitmap becomes the error
                                    // result further down.
                                    Bitmap bitmap = AppUtils.decodeBitmap(decodeResolver, uri);
                                    if (bitmap != null) {
                                        int width = bitmap.getWidth();
                                        int height = bitmap.getHeight();
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        // Lower edge of the accepted band: a 500000-byte target
                                        // accepts outputs from 450000 to 500000 bytes.
                                        long lowerBound = (long) ((double) maxSize * 0.9D);
                                        int high = 100;
                                        int quality = 100;
                                        int low = 0;
                                        byte[] data = null;
                                        int attempt = 0;

                                        // Binary search for a JPEG quality whose output lies between 90% and 100% of the target size
                                        while (attempt < 6) {
                                            // Each try halves the quality range. When every output
                                            // stays too large the qualities run 50, 25, 12, 6, 3,
                                            // 1; when every output is too small they run 50, 75,
                                            // 87, 93, 96, 98. After six tries the last output is
                                            // kept, even if it is outside the band.
                                            try {
                                                quality = (high + low) / 2;
                                                AppLog.debug("Try compress quality: " + quality);
                                                // reset empties the buffer so each try measures only
                                                // its own output.
                                                stream.reset();
                                                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                                                data = stream.toByteArray();
                                                if (data.length < lowerBound) {
                                                    low = quality;
                                                } else {
                                                    if (data.length <= maxSize) {
                                                        // Inside the band, the search stops early and keeps
                                                        // this quality's bytes. Example with a 500000-byte
                                                        // target: quality 50 gives 700000 bytes, so high
                                                        // becomes 50; quality 25 then gives 480000 bytes and
                                                        // ends the search.
                                                        break;
                                                    }
                                                    high = quality;
                                                }
                                                attempt++;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                break;
                                            }
                                        }

                                        AppLog.debug("Final compress quality: " + quality);
                                        if (data == null) {
                                            imageResult = new ImageResult("resultData is null");
                                        } else {
                                            long size = data.length;
                                            ContentResolver saveResolver = activity.getContentResolver();
                                            int rotation = imageInfo.rotation;
                                            // Unlike CompressTask, the pixels are not rotated
                                            // here; the recorded rotation is passed to the save
                                            // call together with the encoded size.
                                            Uri savedUri = MediaStoreHelper.saveCompressed(saveResolver, new ByteArrayInputStream(data), folder, name, width, height, rotation, size, "");
                                            imageResult = new ImageResult(savedUri, size, width, height);
                                        }
                                    } else {
                                        imageResult = new ImageResult("BitmapFactory.decodeStream failed: FileNotFoundException");
                                    }
                                }

                                // Only this branch sets spentMillis, so skip results keep 0.
                                imageResult.spentMillis = System.currentTimeMillis() - start;
                                results.add(imageResult);
                            }

                            // Published for skipped items too, so the dialog advances once per
                            // item.
                            this.publishProgress(new Integer[]{i, items.size()});
                        }

                        return results;
                    }
                }
            }
        }

        // Reached when the activity is gone or finishing, or the list is null or empty;
        // cancellation is only checked before the first item.
        return null;
    }
}
