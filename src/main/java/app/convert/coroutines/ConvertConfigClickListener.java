/*
 * Handles the two clicks on the conversion settings screen, chosen by the mode given at
 * construction. Mode 0 opens a color picker seeded with the current background color;
 * ColorSelectionListener then writes the pick back into the activity's defaultParams and onto the
 * tapped view. Any other mode gathers the filename, format, quality and color from defaultParams
 * into a ConvertRequest and starts ConvertResultActivity with it. The request reads defaultParams
 * at click time, so a color chosen earlier is carried into it.
 */
package app.convert.coroutines;

import com.media.images.R;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.convert.model.ConvertConfig;
import app.convert.model.ConvertRequest;
import app.ui.color.ColorPickerDialog;

import com.media.images.imgconvert.ConvertConfigActivity;
import com.media.images.imgconvert.ConvertResultActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ConvertConfigClickListener implements View.OnClickListener {
    /**
     * 0 opens the color picker; every other value runs the save-and-convert path.
     */
    public final int mode;
    public final ConvertConfigActivity activity;

    public ConvertConfigClickListener(ConvertConfigActivity convertConfigActivity, int clickMode) {
        this.mode = clickMode;
        this.activity = convertConfigActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNull(view);
                int color = this.activity.defaultParams.color;
                String title = this.activity.getString(R.string.convert_color_title);
                String okText = this.activity.getString(R.string.dialog_ok);
                ConvertConfigActivity convertConfigActivity = this.activity;
                // Color picker for the background color, opened with the current color
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog(convertConfigActivity);
                colorPickerDialog.initialColor = color;
                colorPickerDialog.showAlphaSlider = true;
                colorPickerDialog.showColorShades = false;
                colorPickerDialog.title = title;
                colorPickerDialog.text = okText;
                colorPickerDialog.showColorPreview = true;
                colorPickerDialog.showCustomColor = true;
                // The clicked view is handed on so its background follows whatever color is
                // selected.
                colorPickerDialog.show(new ColorSelectionListener(convertConfigActivity, view));
                return;
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Object filenameInput = this.activity.getFilenameInput();
                Intrinsics.checkNotNullExpressionValue(filenameInput, "getValue(...)");
                Editable text = ((EditText) filenameInput).getText();
                Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                // Leading and trailing spaces are dropped, so "  holiday " is stored as "holiday";
                // an all-blank entry becomes an empty name.
                String filename = StringsKt.trim(text).toString();
                ConvertConfig convertConfig = this.activity.defaultParams;
                convertConfig.filename = filename;
                String format = convertConfig.format;
                // Stays null when the format string matches none of the seven names, and the
                // request is then built with a null format.
                ImageFormat imageFormat = null;
                if ("JPG".equals(format)) {
                    // JPG, WEBP and GIF use the three-argument constructor, so they are created
                    // already selected; PNG, PDF, HEIC and BMP start unselected.
                    imageFormat = new ImageFormat(0, "JPG", ".jpg");
                } else if ("PNG".equals(format)) {
                    imageFormat = new ImageFormat("PNG", ".png");
                } else if ("WEBP".equals(format)) {
                    imageFormat = new ImageFormat(0, "WEBP", ".webp");
                } else if ("GIF".equals(format)) {
                    imageFormat = new ImageFormat(0, "GIF", ".gif");
                } else if ("PDF".equals(format)) {
                    imageFormat = new ImageFormat("PDF", ".pdf");
                } else if ("HEIC".equals(format)) {
                    imageFormat = new ImageFormat("HEIC", ".heic");
                } else if ("BMP".equals(format)) {
                    imageFormat = new ImageFormat("BMP", ".bmp");
                }
                // The request is built around the activity's current image list, so the order of
                // that list is the order handed on for conversion.
                ConvertRequest convertRequest = new ConvertRequest(imageFormat, this.activity.imageList);
                convertRequest.quality = convertConfig.quality;
                convertRequest.color = convertConfig.color;
                convertRequest.filename = convertConfig.filename;
                Intent intent = new Intent(this.activity, ConvertResultActivity.class);
                // The receiving activity finds the request under the "_data" extra key.
                intent.putExtra("_data", convertRequest);
                this.activity.startActivity(intent);
                return;
        }
    }
}
