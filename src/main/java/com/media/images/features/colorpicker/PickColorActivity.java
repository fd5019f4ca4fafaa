/*
 * Color picker screen that opens an image from an intent URI, lets the user drag a ColorTargetView
 * over it, and shows the color under the crosshair's center on a button. Two bitmaps are loaded
 * from the same URI: a scaled copy is handed to the zoomable SubsamplingScaleImageView for
 * display, and the full-size decode is kept for pixel sampling. Each drag step moves the target
 * through its FrameLayout margins and then calls updateColorFromTarget. That method maps the
 * target center to image coordinates, reads the pixel and passes it to setPickedColor, which
 * writes the hex text into the color button. Later actions read the color back by parsing that
 * text, so the button's text is the state that the copy and formats actions depend on.
 */
package com.media.images.features.colorpicker;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity;

import app.ui.callbacks.ColorPickerStateListener;
import app.ui.callbacks.DialogClickListener;
import app.ui.callbacks.PopupLayoutListener;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.ColorInt;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import com.media.images.R;

import utils.AppUtils;

import androidx.core.graphics.ColorUtils;

import text.StringUtils;

public class PickColorActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pick_color;
    }

    @Override
    public final void initContent() {
        Uri uri;
        Intent intent = getIntent();
        if (intent != null) {
            uri = intent.getParcelableExtra(EXTRA_URI);
        } else {
            uri = null;
        }

        if (uri == null) {
            Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // This full-size decode is used only for reading pixels and never for display.
        bitmap = AppUtils.decodeBitmap(getContentResolver(), uri);
        if (bitmap == null) {
            Toast.makeText(this, R.string.bitmap_load_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setupToolbar();
        setTitle(R.string.pick_color_title);

        colorButton = (Button) findViewById(R.id.pick_color_button);
        formatsButton = (Button) findViewById(R.id.pick_formats_button);
        container = (FrameLayout) findViewById(R.id.pick_container);
        imageView = (SubsamplingScaleImageView) findViewById(R.id.pick_image_view);
        targetView = (ColorTargetView) findViewById(R.id.pick_target_view);

        // The listener is registered on the target's view tree, so it runs once layout has given
        // the views their sizes.
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(new PopupLayoutListener(0, this));

        Bitmap scaledBitmap = AppUtils.loadScaledBitmap(getContentResolver(), uri);
        if (scaledBitmap == null) {
            finish();
            Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show();
            return;
        }

        imageView.setImage(ImageSource.bitmap(scaledBitmap));
        imageView.setMaxScale(8f);
        imageView.setOnStateChangedListener(new ColorPickerStateListener(this));

        // The FrameLayout parameters cast assumes that the target's parent is a FrameLayout;
        // setting the margins moves the view to the left/top computed by the target, and sampling
        // runs after that move.
        targetView.setOnColorTargetMoveListener((targetView, left, top) -> {
            View target = PickColorActivity.this.targetView;
            if (target != null) {
                FrameLayout.LayoutParams targetLayoutParams = (FrameLayout.LayoutParams) target.getLayoutParams();
                targetLayoutParams.leftMargin = left;
                targetLayoutParams.topMargin = top;
                PickColorActivity.this.targetView.setLayoutParams(targetLayoutParams);
            }

            updateColorFromTarget(PickColorActivity.this);
        });

        formatsButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
    }

    /**
     * The color is parsed back from the button's text, not stored separately; until setPickedColor
     * has run, or if the text does not parse, this returns null and the callers show an error
     * toast.
     */
    public final Integer getSelectedColor() {
        if (null != colorButton) {
            try {
                return Color.parseColor(colorButton.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A transparent sample (0, as produced for points outside the picture) is labeled "#00000000"
     * but tinted and drawn in white so the marker and button stay visible; any other color prints
     * as eight lowercase hex digits, for example 0xFF336699 as "#ff336699".
     */
    public final void setPickedColor(int color) {
        if (color == Color.TRANSPARENT) {

            color = Color.WHITE;
            colorButton.setText("#" + "00000000");
        } else {

            colorButton.setText("#" + String.format("%08x", color));
        }

        if (null != targetView) {
            targetView.setColor(color);
        }

        colorButton.setBackgroundTintList(ColorStateList.valueOf(color));
        colorButton.setTextColor(ColorUtils.calculateLuminance(color) < 0.5 ? Color.WHITE : Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        if (v == formatsButton) {
            Integer selectedColor = getSelectedColor();
            if (selectedColor == null) {
                Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show();
                return;
            }

            // formats color value list
            String[] formats = colors(selectedColor);

            // show formats dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.color_formats_title);
            DialogClickListener listener = new DialogClickListener(this, formats);
            builder.setItems(formats, listener);
            builder.setPositiveButton(R.string.dialog_ok, null);
            builder.show();
            return;
        }


        if (v == colorButton) {
            Integer selectedColor = getSelectedColor();
            if (selectedColor == null) {
                Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show();
                return;
            }

            // Integer.toHexString drops leading zeros, so an opaque color gives eight digits
            // (0xFF336699 gives "#FF336699") while the transparent value gives "#0".
            String colorHexText = "#" + Integer.toHexString(selectedColor).toUpperCase();

            Toast.makeText(this, String.format(getString(R.string.copied_format), colorHexText), Toast.LENGTH_SHORT).show();

            AppUtils.copyToClipboard(this, colorHexText);
        }
    }

    /**
     * For 0xFF336699 the array holds "#FF336699", "0xFF336699", "-13408615" and "rgb(51, 102,
     * 153)"; the rgb entry leaves out alpha.
     */
    private String[] colors(@ColorInt final int color) {
        final int r = Color.red(color);
        final int g = Color.green(color);
        final int b = Color.blue(color);
        final String hex = Integer.toHexString(color).toUpperCase();

        return new String[]{
                StringUtils.concat("#", hex),          // #AARRGGBB
                StringUtils.concat("0x", hex),         // 0xAARRGGBB
                String.valueOf(color),                  // Signed decimal int; not unsigned ARGB per se
                "rgb(" + r + ", " + g + ", " + b + ")" // rgb
        };
    }

    public static void updateColorFromTarget(PickColorActivity activity) {
        ColorTargetView targetView = activity.targetView;
        if (targetView == null) {
            return;
        }

        // The target's center in its parent's coordinates is used as a point in the image view's
        // own coordinates.
        float x = targetView.getLeft() + targetView.getWidth() / 2f;
        x = (int) x;

        float y = targetView.getTop() + targetView.getHeight() / 2f;
        y = (int) y;

        PointF pointF = activity.imageView.viewToSourceCoord((int) x, (int) y);
        // The result is null while the image view has no image ready to map into.
        if (pointF == null) {
            Log.d("HHH", "pointF: 异常");
            return;
        }

        Log.d("HHH", "pointF: " + pointF.toString());
        // The point lies on the scaled copy that the view shows; the full-size bitmap is larger by
        // the copy's sampling factor.
        int px = (int) (pointF.x * activity.bitmap.getWidth() / activity.imageView.getSWidth());
        int py = (int) (pointF.y * activity.bitmap.getHeight() / activity.imageView.getSHeight());

        int color;
        // Points outside the full-size bitmap, such as a target dragged past the image edge,
        // produce transparent instead of calling getPixel with out-of-range coordinates.
        if (px >= 0 && px < activity.bitmap.getWidth() && py >= 0 && py < activity.bitmap.getHeight()) {
            color = activity.bitmap.getPixel(px, py);
        } else {
            color = Color.TRANSPARENT;
        }

        activity.setPickedColor(color);
    }

    private static final String EXTRA_URI = "_uri";
    public static final int DEFAULT_COLOR = Color.TRANSPARENT;
    /**
     * Full-size decode kept for getPixel sampling; the image view shows a separately loaded scaled
     * copy.
     */
    public Bitmap bitmap;

    public SubsamplingScaleImageView imageView;
    public Button colorButton;
    public ColorTargetView targetView;
    public FrameLayout container;
    public Button formatsButton;
}
