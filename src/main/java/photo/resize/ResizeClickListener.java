/*
 * Handles the resize screen's buttons by kind. Kind 0 reads the chosen scaling mode, the quality
 * switch, the seek bars and the size fields from the activity into a PhotoResizeInfo. It checks
 * the pixel input, then starts a ResizeTask on the activity's image list. Any other kind lists the
 * activity's size presets in a dialog whose item clicks go to a DialogClickListener.
 */
package photo.resize;

import app.permission.DialogClickListener;
import androidx.appcompat.app.AlertDialog;

import android.graphics.Point;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.media.images.R;
import com.media.images.features.resize.PhotosResizeActivity;


import java.lang.ref.WeakReference;

import text.StringUtils;
import logging.AppLog;

public final class ResizeClickListener implements View.OnClickListener {

    public final PhotosResizeActivity activity;
    /**
     * 0 starts resizing; every other value opens the preset dialog.
     */
    public final int kind;

    public ResizeClickListener(PhotosResizeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                //按比例 还是 按大大小 缩放幅度
                int checkedId = activity.formatGroup.getCheckedRadioButtonId();
                int radioIndex = -1;
                for (int i = 0; i < activity.formatGroup.getChildCount(); i++) {
                    View child = activity.formatGroup.getChildAt(i);
                    if (checkedId == child.getId()) {
                        radioIndex = i;
                        break;
                    }
                }
                // If nothing is checked, or the checked child is past the first two, the click has
                // no effect.
                if (radioIndex < 0 || radioIndex > 1) break;
                PhotoResizeInfo photoResizeInfo = new PhotoResizeInfo();

                boolean isPercent = radioIndex == 0;
                // With the keep-quality switch on, JPEG quality is fixed at 100; otherwise the
                // seek bar's progress is used.
                int jpgQuality = 100;
                boolean isKeepQuality = activity.keepQualitySwitch.isChecked();
                if (!isKeepQuality) {
                    jpgQuality = activity.qualitySeekBar.getProgress();
                }
                if (isPercent) {
                    photoResizeInfo.pixelMode = false;
                    photoResizeInfo.percent = activity.percentSeekBar.getProgress();
                    // Width and height are unused in percent mode and are marked with -1, just as
                    // percent is in pixel mode.
                    photoResizeInfo.width = -1;
                    photoResizeInfo.height = -1;
                    photoResizeInfo.quality = jpgQuality;
                } else {
                    photoResizeInfo.pixelMode = true;
                    photoResizeInfo.percent = -1;
                    EditText widthInput = activity.widthInput;
                    int parsedWidth;
                    // Empty or non-numeric text parses to 0, which counts as a side not given. For
                    // example, width 800 with an empty height yields 800 x 0, and the height is
                    // later derived from the aspect ratio.
                    try {
                        parsedWidth = Integer.parseInt(widthInput.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        parsedWidth = 0;
                    }
                    photoResizeInfo.width = parsedWidth;
                    EditText heightInput = activity.heightInput;
                    int parsedHeight;
                    try {
                        parsedHeight = Integer.parseInt(heightInput.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        parsedHeight = 0;
                    }
                    photoResizeInfo.height = parsedHeight;
                    photoResizeInfo.quality = jpgQuality;

                    // Exactly one side must be positive here: ResizeTask's getAdaptiveSize rejects
                    // both or neither, and every image would get a size-error result.
                    if ((photoResizeInfo.width <= 0) == (photoResizeInfo.height <= 0)) {
                        Toast.makeText(activity, R.string.text_input_width_tips, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                AppLog.debug("Photo resize params info: " + photoResizeInfo.toString());

                // The task holds the activity only through a weak reference, and it is handed the
                // activity's own imageUris list object.
                ResizeTask resizeTask = new ResizeTask();
                resizeTask.activityRef = new WeakReference<>(activity);
                resizeTask.items = activity.imageUris;
                resizeTask.params = photoResizeInfo;
                resizeTask.execute();
                break;
            default:
                // Builds one label per preset as "width x height". A side of 0 is shown with the
                // not-limited text, so a preset of (1920, 0) reads as 1920 x followed by that
                // text.
                Point[] presets = PhotosResizeActivity.sizePresets;
                String[] labels = new String[presets.length];
                for (int i = 0; i < presets.length; i++) {
                    Point point = presets[i];
                    int width = point.x;
                    int height = point.y;
                    final String widthStr = width == 0 ? activity.getString(R.string.not_limited) : String.valueOf(width);
                    final String heightStr = height == 0 ? activity.getString(R.string.not_limited) : String.valueOf(height);

                    labels[i] = StringUtils.concat(widthStr, " x ", heightStr);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.select_preset_size);
                DialogClickListener listener = new DialogClickListener(1, activity);
                builder.setItems(labels, listener);
                // Cancel has no listener, so it only closes the dialog.
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();
                break;
        }
    }
}
