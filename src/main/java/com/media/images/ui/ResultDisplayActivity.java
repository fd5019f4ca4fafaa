/*
 * Shows the files produced by an earlier step, which arrive as MediaEntry items in the "_data"
 * extra with their MIME type in "_mimetype". initContent wires the buttons and starts
 * LoadResultsTask. The static showResults reads the results field, which initContent does not fill
 * itself, and lays the screen out in one of two ways. It shows either a single large preview with
 * details loaded by LoadInfoTask, or a horizontal list with a saved-count line. Views are found
 * lazily through ResultViewLookup and shared by these steps.
 */
package com.media.images.ui;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mediainfo.LoadInfoTask;
import app.mediainfo.LoadResultsTask;
import app.mediainfo.GridSpacingDecoration;
import app.mediainfo.ResultActionClickListener;
import app.mediainfo.ResultAdapter;
import app.mediainfo.ResultViewLookup;

import base.BaseActivity;

import listeners.ResultClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import com.bumptech.glide.Glide;
import com.media.images.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import model.MediaEntry;

import model.PublicFolder;

import pdf.PdfSource;

import utils.AppUtils;


public final class ResultDisplayActivity extends BaseActivity {

    public static final int defaultCode = 0;

    /**
     * Each view is looked up once, on the first getValue, by a ResultViewLookup that holds this
     * activity and a selector number; the getters further down cast the result.
     */
    public final Lazy recyclerView = LazyKt.lazy(new ResultViewLookup(this, 4));

    public final Lazy previewView = LazyKt.lazy(new ResultViewLookup(this, 2));

    public final Lazy countText = LazyKt.lazy(new ResultViewLookup(this, 5));

    public final Lazy actionIcon = LazyKt.lazy(new ResultViewLookup(this, 3));

    public final Lazy primaryButton = LazyKt.lazy(new ResultViewLookup(this, 0));

    public final Lazy secondaryButton = LazyKt.lazy(new ResultViewLookup(this, 1));

    public final Lazy savePathText = LazyKt.lazy(new ResultViewLookup(this, 6));

    /**
     * Stays empty until initContent sets it; showResults compares it with application/pdf to
     * choose PDF handling.
     */
    public String mimeType = "";

    /**
     * Read by showResults; no code in this class adds to it, and while it is empty showResults
     * does nothing.
     */
    public final ArrayList results = new ArrayList();

    /**
     * Takes the activity as a parameter and fills in the save-path label, then branches on the
     * result count: exactly one result gets the large preview, and two or more get the list.
     */
    public static final void showResults(ResultDisplayActivity resultDisplayActivity) {
        String savePathLabel;
        ArrayList results = resultDisplayActivity.results;
        if (results.isEmpty()) {
            return;
        }
        boolean isPdf = "application/pdf".equals(resultDisplayActivity.mimeType);
        if (isPdf) {
            String pdfAppName = resultDisplayActivity.getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(pdfAppName, "getString(...)");
            // Builds a display label, not a real path: for PDFs it is <app name>/<Downloads folder
            // name>/PhotoKit, and for images <app name>/DCIM/PhotoKit.
            savePathLabel = pdfAppName + File.separator + PublicFolder.DOWNLOADS.dirName + File.separator + "PhotoKit";
        } else {
            String imageAppName = resultDisplayActivity.getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(imageAppName, "getString(...)");
            savePathLabel = imageAppName + File.separator + Environment.DIRECTORY_DCIM + File.separator + "PhotoKit";
        }
        Object savePathView = resultDisplayActivity.savePathText.getValue();
        Intrinsics.checkNotNullExpressionValue(savePathView, "getValue(...)");
        ((TextView) savePathView).setText(savePathLabel);
        int size = results.size();
        // With a single result the list is hidden, the preview and action icon are shown, and the
        // primary button reads as "open".
        if (size == 1) {
            resultDisplayActivity.getRecyclerView().setVisibility(View.GONE);
            resultDisplayActivity.getPreviewView().setVisibility(View.VISIBLE);
            Object shownActionIcon = resultDisplayActivity.actionIcon.getValue();
            Intrinsics.checkNotNullExpressionValue(shownActionIcon, "getValue(...)");
            ((ImageView) shownActionIcon).setVisibility(View.VISIBLE);
            Object openButton = resultDisplayActivity.primaryButton.getValue();
            Intrinsics.checkNotNullExpressionValue(openButton, "getValue(...)");
            ((MaterialButton) openButton).setText(resultDisplayActivity.getString(R.string.open_media));
            Uri uri = ((MediaEntry) results.get(0)).uri;
            // PDFs go through their own preview model, images load directly
            if (isPdf) {
                Glide.with(resultDisplayActivity).load(new PdfSource(uri)).into(resultDisplayActivity.getPreviewView());
            } else {
                ShapeableImageView into = resultDisplayActivity.getPreviewView();
                // The image load runs only when the activity still passes the request check.
                if (ActivityCompatHelper.assertValidRequest(resultDisplayActivity)) {
                    Glide.with(resultDisplayActivity).load(uri).into(into);
                }
            }
            // Loads the details of the one shown file in the lifecycle scope, so the work stops if
            // the activity is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(resultDisplayActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadInfoTask(resultDisplayActivity, uri, null));
            return;
        }
        // For two or more results the list is shown and the preview hidden; the action icon is
        // made INVISIBLE rather than GONE, so it keeps its space in the layout.
        resultDisplayActivity.getRecyclerView().setVisibility(View.VISIBLE);
        resultDisplayActivity.getPreviewView().setVisibility(View.GONE);
        Object hiddenActionIcon = resultDisplayActivity.actionIcon.getValue();
        Intrinsics.checkNotNullExpressionValue(hiddenActionIcon, "getValue(...)");
        ((ImageView) hiddenActionIcon).setVisibility(View.INVISIBLE);
        Object shareButton = resultDisplayActivity.primaryButton.getValue();
        Intrinsics.checkNotNullExpressionValue(shareButton, "getValue(...)");
        ((MaterialButton) shareButton).setText(resultDisplayActivity.getString(R.string.share_multiple_media));
        ResultAdapter resultAdapter = new ResultAdapter(results);
        resultAdapter.clickListener = new ResultClickListener(2);
        // A 6dp gap is converted to pixels for the current screen density.
        int spacing = AppUtils.dpToPx(resultDisplayActivity, 6.0f);
        // Orientation 0 is horizontal, with no reversed layout.
        resultDisplayActivity.getRecyclerView().setLayoutManager(new LinearLayoutManager(resultDisplayActivity, 0, false));
        resultDisplayActivity.getRecyclerView().addItemDecoration(new GridSpacingDecoration(spacing));
        resultDisplayActivity.getRecyclerView().setAdapter(resultAdapter);
        // save_success is a format string that takes the count; for three results it is filled
        // with 3.
        String totalResult = String.format(Locale.getDefault(), resultDisplayActivity.getString(R.string.save_success), Arrays.copyOf(new Object[]{Integer.valueOf(size)}, 1));
        Object countView = resultDisplayActivity.countText.getValue();
        Intrinsics.checkNotNullExpressionValue(countView, "getValue(...)");
        ((TextView) countView).setText(totalResult);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_result_display;
    }

    @Override
    public final void initContent() {
        setupToolbar();
        setTitle("");
        // A missing list is treated as empty, which closes the screen just below.
        ArrayList resultList = getIntent().getParcelableArrayListExtra("_data");
        if (resultList == null) {
            resultList = new ArrayList();
        }
        String mimeTypeExtra = getIntent().getStringExtra("_mimetype");
        if (mimeTypeExtra == null) {
            // A missing MIME type is treated as a generic image type, so the PDF branches in
            // showResults are not taken.
            mimeTypeExtra = "image/*";
        }
        this.mimeType = mimeTypeExtra;
        if (resultList.isEmpty()) {
            finish();
            return;
        }
        Object primaryButtonView = this.primaryButton.getValue();
        Intrinsics.checkNotNullExpressionValue(primaryButtonView, "getValue(...)");
        ((MaterialButton) primaryButtonView).setOnClickListener(new ResultActionClickListener(this, 0));
        Object secondaryButtonView = this.secondaryButton.getValue();
        Intrinsics.checkNotNullExpressionValue(secondaryButtonView, "getValue(...)");
        ((MaterialButton) secondaryButtonView).setOnClickListener(new ResultActionClickListener(this, 1));
        Object actionIconView = this.actionIcon.getValue();
        Intrinsics.checkNotNullExpressionValue(actionIconView, "getValue(...)");
        ((ImageView) actionIconView).setOnClickListener(new ResultActionClickListener(this, 2));
        // Loading starts only after the listeners are set, and it runs in the lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadResultsTask(this, resultList, null));
    }

    public final ShapeableImageView getPreviewView() {
        Object value = this.previewView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ShapeableImageView) value;
    }

    public final RecyclerView getRecyclerView() {
        Object value = this.recyclerView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (RecyclerView) value;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_result, menu);
        int color = ContextCompat.getColor(this, R.color.md_theme_onSurface);
        if (menu != null) {
            int size = menu.size();
            // Every item's icon is tinted with the onSurface colour, and items without an icon are
            // skipped.
            for (int i = 0; i < size; i++) {
                MenuItem item = menu.getItem(i);
                Drawable icon = item.getIcon();
                if (icon != null) {
                    DrawableCompat.setTint(icon, color);
                }
            }
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only recycle_bin is handled here: it returns to the home screen through AppServices and
        // consumes the event. Every other item goes to super.
        if (item.getItemId() != R.id.recycle_bin) {
            return super.onOptionsItemSelected(item);
        }
        base.AppServices.get().backToHome(this);
        return true;
    }
}
