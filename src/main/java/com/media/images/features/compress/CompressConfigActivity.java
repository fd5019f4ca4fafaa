/*
 * Sets up the compression options for the ImageItem list passed in "_array_uri", and closes the
 * screen at once when that list is absent or empty. It sums the items' byte sizes into a summary
 * line, then wires a mode RadioGroup to a RadioModeListener. A ViewPager holds two fragments, a
 * placeholder and a quality page. Clicking the group's first child selects the starting mode, and
 * the proceed button gets a ViewClickListener tied to this activity.
 */
package com.media.images.features.compress;

import app.compress.ui.FragmentPageAdapter;
import app.compress.ui.PlaceholderFragment;
import app.compress.ui.QualityFragment;
import app.compress.ui.RadioModeListener;

import app.permission.ViewClickListener;

import base.BaseActivity;

import android.content.Intent;
import android.text.format.Formatter;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.media.images.R;

import java.util.ArrayList;
import java.util.Locale;

import androidx.viewpager.widget.ViewPager;

import model.ImageItem;

public class CompressConfigActivity extends BaseActivity {

    public static final int defaultTab = 0;
    public RadioGroup modeGroup;
    public TextView summaryText;
    public ViewPager viewPager;
    /**
     * Holds ImageItem objects despite the field's name; the summary loop casts the list's elements
     * to ImageItem.
     */
    public ArrayList imageUris;
    public ArrayList fragments;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_photo_compress_config;
    }

    @Override
    public final void initContent() {
        setupToolbar();
        setTitle(R.string.title_photos_compress);

        Intent intent = getIntent();
        if (intent != null) {
            imageUris = intent.getParcelableArrayListExtra("_array_uri");
        }

        if (imageUris == null || imageUris.size() == 0) {
            finish();
            return;
        }

        summaryText = (TextView) findViewById(R.id.summary);
        long totalSize = 0L;
        // Each item.size is added as a long, so large totals do not overflow int; for example,
        // items of 2,000,000 and 500,000 bytes give 2,500,000.
        if (imageUris != null && imageUris.size() > 0) {
            for (ImageItem item : (ArrayList<ImageItem>) imageUris) {
                totalSize += item.size;
            }
        }
        // The format receives the item count and then the total formatted by
        // Formatter.formatFileSize for the current locale.
        summaryText.setText(String.format(Locale.getDefault(), getString(R.string.media_list_selected_text), imageUris.size(), Formatter.formatFileSize(this, totalSize)));

        modeGroup = (RadioGroup) findViewById(R.id.mode_group);
        modeGroup.setOnCheckedChangeListener(new RadioModeListener(this, defaultTab));

        fragments = new ArrayList();
        fragments.add(new PlaceholderFragment());
        fragments.add(new QualityFragment());
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The limit equals the fragment count (2), so the page that is not showing stays alive
        // when the other is displayed.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPageAdapter(this, getSupportFragmentManager()));
        // This runs after the adapter is set, so whatever the mode listener does to the pager
        // happens on a pager that already has its pages.
        modeGroup.getChildAt(defaultTab).performClick();

        findViewById(R.id.action_proceed).setOnClickListener(new ViewClickListener(1, this));

    }

}
