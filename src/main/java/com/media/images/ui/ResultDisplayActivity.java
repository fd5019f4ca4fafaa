package com.media.images.ui;

import C.l_2;

import P3.p_2;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mediainfo.LoadInfoTask;
import app.mediainfo.LoadResultsTask;
import app.mediainfo.GridSpacingDecoration;
import app.mediainfo.ResultActionClickListener;
import app.mediainfo.ResultAdapter;
import app.mediainfo.ResultViewLookup;

import base.AppServices;
import base.BaseActivity;

import callbacks.ResultClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import graphics.DrawableTinter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import media.MediaEntry;

import model.PublicFolder;

import pdf.PdfSource;

import util.AppUtils;

import w3.d_2;

/**
 * Shows saved media. A single result gets a large preview and an action icon; several results get
 * a horizontal list and a count.
 */
public final class ResultDisplayActivity extends BaseActivity {

    public static final int NONE = 0;

    public final d_2 recyclerView = new d_2(new ResultViewLookup(this, 4));

    public final d_2 previewView = new d_2(new ResultViewLookup(this, 2));

    public final d_2 countText = new d_2(new ResultViewLookup(this, 5));

    public final d_2 actionIcon = new d_2(new ResultViewLookup(this, 3));

    public final d_2 primaryButton = new d_2(new ResultViewLookup(this, 0));

    public final d_2 secondaryButton = new d_2(new ResultViewLookup(this, 1));

    public final d_2 savePathText = new d_2(new ResultViewLookup(this, 6));

    public String mimeType = "";

    public final ArrayList results = new ArrayList();

    /**
     * Does nothing while the results list is empty, so the views keep their layout state.
     */
    public static final void showResults(ResultDisplayActivity resultDisplayActivity) {
        String substring;
        ArrayList results = resultDisplayActivity.results;
        if (results.isEmpty()) {
            return;
        }
        boolean isPdf = "application/pdf".equals(resultDisplayActivity.mimeType);
        if (isPdf) {
            String string = resultDisplayActivity.getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // This is a display label, for example "<app name>/<downloads dir>/PhotoKit". Images
            // show "<app name>/DCIM/PhotoKit".
            substring = string + File.separator + PublicFolder.DOWNLOADS.dirName + File.separator + "PhotoKit";
        } else {
            String string2 = resultDisplayActivity.getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            substring = string2 + File.separator + Environment.DIRECTORY_DCIM + File.separator + "PhotoKit";
        }
        Object value = resultDisplayActivity.savePathText.a();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        ((TextView) value).setText(substring);
        int size = results.size();
        // 8 is View.GONE and 0 is View.VISIBLE. The list is removed from the layout and the single
        // preview takes its place.
        if (size == 1) {
            resultDisplayActivity.getRecyclerView().setVisibility(8);
            resultDisplayActivity.getPreviewView().setVisibility(0);
            Object value2 = resultDisplayActivity.actionIcon.a();
            Intrinsics.checkNotNullExpressionValue(value2, "getValue(...)");
            ((ImageView) value2).setVisibility(0);
            Object value3 = resultDisplayActivity.primaryButton.a();
            Intrinsics.checkNotNullExpressionValue(value3, "getValue(...)");
            ((MaterialButton) value3).setText(resultDisplayActivity.getString(R.string.open_media));
            Uri uri = ((MediaEntry) results.get(0)).uri;
            // PDFs go through their own preview model, images load directly
            if (isPdf) {
                com.bumptech.glide.b_2.b(resultDisplayActivity).c(resultDisplayActivity).q(new PdfSource(uri)).K(resultDisplayActivity.getPreviewView());
            } else {
                ShapeableImageView into = resultDisplayActivity.getPreviewView();
                // The image load starts only when the helper accepts this activity for a request.
                if (ActivityCompatHelper.assertValidRequest(resultDisplayActivity)) {
                    com.bumptech.glide.b_2.b(resultDisplayActivity).b(resultDisplayActivity).q(uri).K(into);
                }
            }
            // Details are loaded only for the single result.
            p_2.f(LifecycleOwnerKt.getLifecycleScope(resultDisplayActivity), null, new LoadInfoTask(resultDisplayActivity, uri, null), 3);
            return;
        }
        resultDisplayActivity.getRecyclerView().setVisibility(0);
        resultDisplayActivity.getPreviewView().setVisibility(8);
        Object value4 = resultDisplayActivity.actionIcon.a();
        Intrinsics.checkNotNullExpressionValue(value4, "getValue(...)");
        ((ImageView) value4).setVisibility(4);
        Object value5 = resultDisplayActivity.primaryButton.a();
        Intrinsics.checkNotNullExpressionValue(value5, "getValue(...)");
        ((MaterialButton) value5).setText(resultDisplayActivity.getString(R.string.share_multiple_media));
        ResultAdapter resultAdapter = new ResultAdapter(results);
        resultAdapter.clickListener = new ResultClickListener(2);
        // For example, 6 dp becomes 12 px on a 2.0 density screen.
        int spacing = AppUtils.dpToPx(resultDisplayActivity, 6.0f);
        // 0 is horizontal orientation, and the list is not reversed.
        resultDisplayActivity.getRecyclerView().setLayoutManager(new LinearLayoutManager(resultDisplayActivity, 0, false));
        resultDisplayActivity.getRecyclerView().addItemDecoration(new GridSpacingDecoration(spacing));
        resultDisplayActivity.getRecyclerView().setAdapter(resultAdapter);
        // The save_success string receives the result count, for example 3.
        String totalResult = String.format(Locale.getDefault(), resultDisplayActivity.getString(R.string.save_success), Arrays.copyOf(new Object[]{Integer.valueOf(size)}, 1));
        Object value6 = resultDisplayActivity.countText.a();
        Intrinsics.checkNotNullExpressionValue(value6, "getValue(...)");
        ((TextView) value6).setText(totalResult);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_result_display;
    }

    @Override
    public final void initViews() {
        setupToolbar();
        // Clears the title so the toolbar shows no text.
        setTitle("");
        // A missing list is treated like an empty one, which closes the activity below.
        ArrayList parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("_data");
        if (parcelableArrayListExtra == null) {
            parcelableArrayListExtra = new ArrayList();
        }
        String stringExtra = getIntent().getStringExtra("_mimetype");
        if (stringExtra == null) {
            // Without a MIME type extra, results are treated as images.
            stringExtra = "image/*";
        }
        this.mimeType = stringExtra;
        if (parcelableArrayListExtra.isEmpty()) {
            finish();
            return;
        }
        Object value = this.primaryButton.a();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        ((MaterialButton) value).setOnClickListener(new ResultActionClickListener(this, 0));
        Object value2 = this.secondaryButton.a();
        Intrinsics.checkNotNullExpressionValue(value2, "getValue(...)");
        ((MaterialButton) value2).setOnClickListener(new ResultActionClickListener(this, 1));
        Object value3 = this.actionIcon.a();
        Intrinsics.checkNotNullExpressionValue(value3, "getValue(...)");
        ((ImageView) value3).setOnClickListener(new ResultActionClickListener(this, 2));
        // The button listeners are attached before the results load, so they are ready when
        // showResults fills the views.
        p_2.f(LifecycleOwnerKt.getLifecycleScope(this), null, new LoadResultsTask(this, parcelableArrayListExtra, null), 3);
    }

    public final ShapeableImageView getPreviewView() {
        Object value = this.previewView.a();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ShapeableImageView) value;
    }

    public final RecyclerView getRecyclerView() {
        Object value = this.recyclerView.a();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (RecyclerView) value;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_result, menu);
        int color = l_2.b(this, R.color.md_theme_onSurface);
        // Every menu icon gets the same on-surface tint.
        if (menu != null) {
            int size = menu.size();
            for (int i = 0; i < size; i++) {
                MenuItem item = menu.getItem(i);
                Drawable icon = item.getIcon();
                if (icon != null) {
                    DrawableTinter.setTint(icon, color);
                }
            }
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the recycle bin item is handled here and consumed. Everything else goes to the
        // superclass.
        if (item.getItemId() != R.id.recycle_bin) {
            return super.onOptionsItemSelected(item);
        }
        d_2 holder = AppServices.instanceHolder;
        com.bumptech.glide.e_2.A().a().l(this);
        return true;
    }
}
