/*
 * Sets up a resize screen for the ImageItem list in "_array_uri", closing the screen when the list
 * is absent or empty. It looks up every control first, then shows the selected count and the total
 * formatted size. Each widget gets its listener before its starting value is set, so the value
 * setters run with the listeners already in place. The starting values are a percent of 50, a
 * quality of 80, the ratio switch on, the first format chosen and a width of 800. The proceed and
 * reset buttons share ResizeClickListener, told apart by its second argument, 0 or 1.
 */
package com.media.images.features.resize;

import base.BaseActivity;

import photo.resize.CheckedChangeListener;
import photo.resize.ResizeClickListener;

import app.compress.ui.RadioModeListener;

import seekbar.ProgressInputUpdater;

import android.content.Intent;
import android.graphics.Point;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.media.images.R;
import com.media.images.widget.EditSeekBarView;
import com.media.images.widget.MaterialBottomButton;

import java.util.ArrayList;
import java.util.Locale;

import model.ImageItem;

public class PhotosResizeActivity extends BaseActivity {
    public RadioGroup formatGroup;
    public EditSeekBarView qualitySeekBar;
    public EditText widthInput;
    public EditText heightInput;
    public EditSeekBarView percentSeekBar;
    public View advancedPanel;
    public View presetButton;
    public TextView infoText;
    public ArrayList imageUris;
    public MaterialSwitch keepQualitySwitch;

    /**
     * Each preset fixes only a width; every y is 0.
     */
    public static final Point[] sizePresets =
            new Point[]{
                    new Point(480, 0),
                    new Point(600, 0),
                    new Point(768, 0),
                    new Point(1024, 0),
                    new Point(1200, 0),
                    new Point(1280, 0),
                    new Point(1152, 0),
                    new Point(1440, 0),
                    new Point(3072, 0),
            };

    @Override
    public final int getLayoutId() {
        return R.layout.activity_photos_resize;
    }

    @Override
    public final void initContent() {
        setupToolbar();
        setTitle(R.string.title_photos_resize_text);
        Intent intent = getIntent();
        if (intent != null) {
            imageUris = intent.getParcelableArrayListExtra("_array_uri");
        }

        if (imageUris == null || imageUris.size() == 0) {
            finish();
            return;
        }

        infoText = (TextView) findViewById(R.id.summary);
        advancedPanel = findViewById(R.id.advanced_panel);
        presetButton = findViewById(R.id.action_reset);
        keepQualitySwitch = (MaterialSwitch) findViewById(R.id.keep_ratio_switch);
        qualitySeekBar = (EditSeekBarView) findViewById(R.id.compress_quality);
        widthInput = (EditText) findViewById(R.id.additional_width);
        heightInput = (EditText) findViewById(R.id.additional_height);
        MaterialBottomButton proceedButton = (MaterialBottomButton) findViewById(R.id.action_proceed);
        // The same listener class also serves the reset button, which passes 1 as its second
        // argument.
        proceedButton.setOnClickListener(new ResizeClickListener(this, 0));
        // The total is summed as a long from each ImageItem's byte size; for example, 3 items of
        // 400,000 bytes give 1,200,000 before formatting.
        long totalSize = 0L;
        if (imageUris != null && imageUris.size() > 0) {
            for (ImageItem item : (ArrayList<ImageItem>) imageUris) {
                totalSize += item.size;
            }
        }
        infoText.setText(String.format(Locale.getDefault(), getString(R.string.media_list_selected_text), imageUris.size(), Formatter.formatFileSize(this, totalSize)));

        this.percentSeekBar = (EditSeekBarView) findViewById(R.id.compress_percent);
        // The listener is attached before setProgress(50), so the starting value goes through the
        // same callback as user changes.
        percentSeekBar.setOnProgressChangeListener(new ProgressInputUpdater(24));
        percentSeekBar.setProgress(50);
        presetButton.setOnClickListener(new ResizeClickListener(this, 1));
        // The listener is registered before setChecked(true); CompoundButton only calls it when
        // the state changes, so it runs if the switch starts unchecked.
        keepQualitySwitch.setOnCheckedChangeListener(new CheckedChangeListener(0, this));
        qualitySeekBar.setOnProgressChangeListener(new ProgressInputUpdater(25));
        // Quality starts at 80, set after its ProgressInputUpdater is attached.
        qualitySeekBar.setProgress(80);
        keepQualitySwitch.setChecked(true);
        formatGroup = (RadioGroup) findViewById(R.id.mode_group);
        // RadioModeListener is built with mode 1 here, where the compress screen passes 0.
        formatGroup.setOnCheckedChangeListener(new RadioModeListener(this, 1));
        // Clicking the first child checks it, which notifies the group's listener with the
        // starting format.
        formatGroup.getChildAt(0).performClick();
        widthInput.setText("800");


    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

}
