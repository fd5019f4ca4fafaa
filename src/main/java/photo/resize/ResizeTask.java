/*
 * Resizes each selected image off the main thread and saves it as a JPEG in the public DCIM folder
 * through the media store. onPreExecute shows a progress dialog the user cannot dismiss.
 * doInBackground decodes, scales, compresses and inserts each image while publishing a percentage.
 * Both normal completion and cancellation end in deliverResults, which dismisses the dialog and
 * opens the result screen. The caller sets the fields before execute, and the activity is reached
 * through a weak reference that may be cleared at any stage.
 */
package photo.resize;

import app.mediainfo.ProgressDialog;
import app.util.ListenerAdapter;
import app.compress.ui.ImageResult;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.media.images.R;
import com.media.images.features.resize.PhotosResizeActivity;
import com.media.images.features.resize.PhotosResultActivity;

import utils.AppUtils;
import logging.AppLog;
import media.MediaStoreHelper;
import model.PublicFolder;
import model.ImageItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ResizeTask extends AsyncTask {

    /**
     * Input images. Results are produced in the same order, one per item, so result i belongs to
     * item i.
     */
    public ArrayList<ImageItem> items;
    /**
     * May be cleared while the task runs; each phase checks for null before touching the screen.
     */
    public WeakReference<PhotosResizeActivity> activityRef;
    public ProgressDialog dialog;
    /**
     * Resize settings: percent mode uses percent, and pixel mode uses width and height with
     * exactly one of them positive.
     */
    public PhotoResizeInfo params;

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        PhotosResizeActivity activity = activityRef.get();
        if (activity != null) {
            // The dialog cannot be dismissed by the user; the listener assigned to its cancel hook
            // is built around this task.
            ListenerAdapter listener = new ListenerAdapter(1, this);
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setCancelable(false);
            dialog.cancelListener = listener;
            this.dialog = dialog;
            dialog.show();
        }
    }


    @Override
    public final Object doInBackground(Object[] taskParams) {
        // Missing settings, a null or empty list, or a closed activity return null, which
        // deliverResults treats as nothing to show.
        if (params == null || items == null || items.size() <= 0) return null;
        PhotosResizeActivity activity = activityRef.get();
        if (activity == null) {
            return null;
        }

        ArrayList<ImageResult> results = new ArrayList<>();

        final int size = items.size();
        for (int i = 0; i < size; i++) {
            // Cancellation is checked before each image, so a cancelled run returns the results
            // gathered so far, a list shorter than items.
            if (isCancelled()) break;
            ImageItem item = items.get(i);
            ImageResult result;

            // A failed item still adds a result, so positions stay aligned with items.
            if (item == null) {
                result = new ImageResult("resize failed: MediaItem is null");
            } else {
                ContentResolver resolver = activity.getContentResolver();

                Bitmap original = AppUtils.decodeBitmap(activity.getContentResolver(), item.uri);
                int srcW = original != null ? original.getWidth() : 0;
                int srcH = original != null ? original.getHeight() : 0;
                if (original == null) {
                    result = new ImageResult("resize failed: decodeImage return null");
                } else {
                    int destW, destH;

                    if (params.pixelMode) {
                        int inputWidth = params.width;
                        int inputHeight = params.height;
                        int[] wh = getAdaptiveSize(srcW, srcH, inputWidth, inputHeight);
                        destW = wh[0];
                        destH = wh[1];
                    } else {
                        // Percent mode scales both sides by percent / 100: 50 on a 4000 x 3000
                        // image gives 2000 x 1500. A percent of 0, or a tiny percent on a small
                        // image, truncates to 0 and hits the size error below.
                        float scale = params.percent / 100;
                        destW = (int) (original.getWidth() * scale);
                        destH = (int) (original.getHeight() * scale);
                    }

                    if (destW <= 0 || destH <= 0) {
                        AppLog.debug("ImageResizer size error: destWidth <= 0 || destHeight <= 0");
                        result = new ImageResult("ImageResizer size error: destWidth <= 0 || destHeight <= 0");
                    } else {
                        Bitmap scaledBitmap = null;
                        try {
                            scaledBitmap = Bitmap.createScaledBitmap(original, destW, destH, true);
                        } catch (OutOfMemoryError error) {
                            error.printStackTrace();
                            AppLog.debug("ImageUtils resize() want bitmap size: "
                                    + "width= " + destW + " height= " + destH);
                        }

                        // When scaling ran out of memory, the result records the larger requested
                        // side.
                        if (scaledBitmap == null) {
                            long sizeMax = Math.max(destW, destH);
                            result = new ImageResult(sizeMax);
                        } else {
                            // A quality of 0 or less falls back to 100.
                            int jpgQuality = params.quality > 0 ? params.quality : 100;
                            String name = AppUtils.createFileName("jpg", "Resize");
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            PublicFolder subDir = PublicFolder.DCIM;
                            // The JPEG is built fully in memory, so its byte count is known and
                            // its bytes can be passed to the media store insert as a stream.
                            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, jpgQuality, outputStream);
                            byte[] byteArray = outputStream.toByteArray();

                            Uri outputUri = MediaStoreHelper.insertImage(resolver, new ByteArrayInputStream(byteArray), MediaStoreHelper.getDirPath(subDir), name, destW, destH, 0);
                            result = new ImageResult(outputUri, byteArray.length, destW, destH);
                        }
                    }
                }
            }
            results.add(result);

            // Progress after item i out of size: with 3 items the published values are 33, 66 and
            // 100.
            int percentage = (int) ((i + 1.0f) / size * 100);
            publishProgress(new Integer[]{percentage});
        }

        return results;
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
        AppLog.debug("onCancelled");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onCancelled(Object o) {
        // Receives the partial list that doInBackground returned after cancellation and shows it
        // like a finished run.
        ArrayList<ImageResult> results = (ArrayList<ImageResult>) o;
        super.onCancelled(results);
        AppLog.debug("onCancelled(ArrayList<MediaResult> results)");
        deliverResults(results);
    }

    @Override
    public final void onPostExecute(Object o) {
        deliverResults((ArrayList<ImageResult>)o);
    }

    @Override
    public final void onProgressUpdate(Object[] o) {
        Integer[] values = (Integer[])o;
        super.onProgressUpdate(values);
        if (dialog != null && dialog.isShowing()) {
            dialog.setProgressValue(values[0]);
        }
    }

    /**
     * Shared end point for completion and cancellation. It dismisses the dialog, then opens the
     * result screen only if the activity is still alive, is not finishing and there is at least
     * one result.
     */
    public final void deliverResults(ArrayList<ImageResult> results) {
        super.onPostExecute(results);
        if (dialog != null) {
            dialog.dismiss();
        }

        PhotosResizeActivity activity = activityRef.get();
        if (activity != null
                && !activity.isFinishing() && results != null
                && results.size() > 0) {
            final String successTitle = activity.getString(R.string.resize_complete);
            final String clickTips = activity.getString(R.string.click_to_back);
            String resultDir;
            ArrayList<ImageItem> items;
            // A full result list pairs with all source images. A shorter one, from a cancelled
            // run, pairs with the first results.size() sources, matching the order in which they
            // were processed.
            if (results.size() == activity.imageUris.size()) {
                items = activity.imageUris;
                resultDir = MediaStoreHelper.getDirPath(PublicFolder.DCIM);
            } else {
                items = new ArrayList<>();
                for (int i = 0; i < results.size(); i++) {
                    ImageItem item = (ImageItem) activity.imageUris.get(i);
                    items.add(item);
                }
                resultDir = MediaStoreHelper.getDirPath(PublicFolder.DCIM);
            }
            // 结果页面
            PhotosResultActivity.launchResult(activity, resultDir, results, items, successTitle, clickTips);

        }
    }


    // Exactly one of destWidth / destHeight must be positive; the other side keeps the aspect ratio.
    private static int[] getAdaptiveSize(int originalWidth, int originalHeight, int destWidth, int destHeight) {
        // A non-positive source size gives no ratio, so {0, 0} is returned and the caller reports
        // a size error.
        if (originalWidth <= 0 || originalHeight <= 0) {
            AppLog.error("getAdaptiveSize failed: 原始的宽和高必须大于0");
            return new int[]{0, 0};
        }
        // Only the height is given, so the width follows the ratio: a 4000 x 3000 source with
        // height 600 gives width 800.
        if (destWidth <= 0 && destHeight > 0) {
            int w = (int) (originalWidth * destHeight * 1.0f / originalHeight);
            return new int[]{w, destHeight};
        }
        // Reached when both sides are positive or both are non-positive; either case is rejected
        // as {0, 0}.
        if (destHeight > 0 || destWidth <= 0) {
            AppLog.error("getAdaptiveSize failed: destWidth 或者 destHeight 必须有一个小于等于0");
            return new int[]{0, 0};
        }
        // Only the width is given: a 4000 x 3000 source with width 800 gives height 600.
        int h = (int) (originalHeight * destWidth * 1.0f / originalWidth);
        return new int[]{destWidth, h};
    }

}
