/*
 * Shows the outcome of an image conversion. initContent reads the ConvertRequest from "_data",
 * shows an indeterminate loading state, wires the action, icon and share views, then launches
 * loadResult in the activity's lifecycle scope. showResult renders whatever resultInfo holds. With
 * no files it shows a non-cancelable error dialog; otherwise it shows the output folder plus
 * either one large preview or a horizontal thumbnail strip with a count. Both coroutines run in
 * the lifecycle scope, so they are cancelled when the activity is destroyed.
 */
package com.media.images.imgconvert;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import base.AppServices;
import base.BaseActivity;

import app.convert.coroutines.ConvertResultClickListener;
import app.convert.coroutines.ConvertResultCloseListener;
import app.convert.coroutines.ConvertResultNoOpListener;
import app.convert.coroutines.ImageFormat;
import app.convert.coroutines.ItemSpacingDecoration;
import app.convert.coroutines.ResultViewLookup;

import app.media.ui.UriTypeAdapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.media.images.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.convert.model.ConvertOutput;
import app.convert.model.ConvertRequest;

import pdf.PdfSource;

import utils.AppUtils;

import model.PublicFolder;

import app.imageload.MediaImageEngine;
import app.convert.coroutines.LoadResultCoroutineKt;
import app.convert.coroutines.LoadTitleCoroutineKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class ConvertResultActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * The request passed in; its format decides whether results are treated as PDF.
     */
    public ConvertRequest resultData;
    /**
     * Output of the conversion; showResult does nothing while this is null.
     */
    public ConvertOutput resultInfo;

    // Shows the converted files, or an error dialog when nothing was produced
    public static final void showResult(ConvertResultActivity activity) {
        ConvertOutput output = activity.resultInfo;
        if (output != null) {
            ArrayList uris = output.uris;
            // An empty uri list means nothing was produced, so the error message is shown instead
            // of results.
            if (uris.isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Convert failed");
                ConvertOutput failedOutput = activity.resultInfo;
                Intrinsics.checkNotNull(failedOutput);
                builder.setMessage(failedOutput.errorMessage);
                // Not cancelable, so the dialog closes only through Feedback or Exit.
                builder.setCancelable(false);
                builder.setPositiveButton("Feedback", new ConvertResultNoOpListener());
                builder.setNegativeButton("Exit", new ConvertResultCloseListener(activity));
                builder.show();
            } else {
                ((FrameLayout) activity.loadingLayoutLazy.getValue()).setVisibility(View.GONE);
                ((LinearLayout) activity.infoLayoutLazy.getValue()).setVisibility(View.VISIBLE);
                ConvertRequest request = activity.resultData;
                ImageFormat format;
                String formatName;
                // A missing request or format leaves formatName null, which then counts as not
                // PDF.
                if (request != null && (format = request.format) != null) {
                    formatName = format.name;
                } else {
                    formatName = null;
                }
                // The match is exact and case-sensitive, so only the name "PDF" selects the PDF
                // path and the PDF loader.
                boolean isPdf = "PDF".equals(formatName == null ? "" : formatName);
                String outputPath;
                if (isPdf) {
                    String root = activity.getString(R.string.storage_root_label);
                    String separator = File.separator;
                    // PDFs are reported under the downloads folder path and images under DCIM,
                    // each followed by PhotoKit; with "/" as separator, images show as the root
                    // label followed by /DCIM/PhotoKit.
                    outputPath = root + separator + PublicFolder.DOWNLOADS.path + separator + "PhotoKit";
                } else {
                    String root = activity.getString(R.string.storage_root_label);
                    String separator = File.separator;
                    outputPath = root + separator + Environment.DIRECTORY_DCIM + separator + "PhotoKit";
                }
                ((TextView) activity.pathTextLazy.getValue()).setText(outputPath);
                int size = uris.size();
                // Exactly one file gets the large preview; two or more get the thumbnail list,
                // since the empty case was handled above.
                if (size == 1) {
                    activity.getThumbnailList().setVisibility(View.GONE);
                    activity.getPreviewImage().setVisibility(View.VISIBLE);
                    ((ImageView) activity.iconViewLazy.getValue()).setVisibility(View.VISIBLE);
                    ((MaterialButton) activity.actionButtonLazy.getValue()).setText(activity.getString(R.string.open_one));
                    Uri uri = (Uri) uris.get(0);
                    if (isPdf) {
                        // PdfSource is resolved by the loaders registered in GlideAppModule.
                        Glide.with(activity).load(new PdfSource(uri)).into(activity.getPreviewImage());
                    } else {
                        ShapeableImageView view = activity.getPreviewImage();
                        // For image results, the load only starts when ActivityCompatHelper
                        // accepts the activity.
                        if (ActivityCompatHelper.assertValidRequest(activity)) {
                            Glide.with(activity).load(uri).into(view);
                        }
                    }
                    // The title for this single uri is loaded in its own coroutine on the
                    // lifecycle scope.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> LoadTitleCoroutineKt.loadTitle(activity, uri, c));
                } else {
                    activity.getThumbnailList().setVisibility(View.VISIBLE);
                    activity.getPreviewImage().setVisibility(View.GONE);
                    ((ImageView) activity.iconViewLazy.getValue()).setVisibility(View.INVISIBLE);
                    ((MaterialButton) activity.actionButtonLazy.getValue()).setText(activity.getString(R.string.open_many));
                    ConvertOutput listOutput = activity.resultInfo;
                    Intrinsics.checkNotNull(listOutput);
                    // The adapter gets the same uris list that was checked above.
                    UriTypeAdapter adapter = new UriTypeAdapter(listOutput.uris);
                    adapter.callback = new MediaImageEngine(14);
                    int spacing = AppUtils.dpToPx(activity, 6.0F);
                    // Thumbnails scroll horizontally, with 6 dp converted to pixels between items.
                    activity.getThumbnailList().setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    activity.getThumbnailList().addItemDecoration(new ItemSpacingDecoration(spacing));
                    activity.getThumbnailList().setAdapter(adapter);
                    Locale locale = Locale.getDefault();
                    String template = activity.getString(R.string.convert_count_format);
                    ConvertOutput countOutput = activity.resultInfo;
                    Intrinsics.checkNotNull(countOutput);
                    // The file count is the only format argument; with three files, 3 is what
                    // fills the template.
                    String summary = String.format(locale, template,
                            Arrays.copyOf(new Object[]{Integer.valueOf(countOutput.uris.size())}, 1));
                    ((TextView) activity.summaryTextLazy.getValue()).setText(summary);
                }
            }
        }
    }

    @Override
    public final @LayoutRes int getLayoutId() {
        return R.layout.activity_convert_result;
    }

    @Override
    public final void initContent() {
        setupToolbar();
        setTitle("");

        this.resultData = getIntent().getParcelableExtra("_data");
        // Without a request there is nothing to show, so the screen closes before any views are
        // touched.
        if (this.resultData == null) {
            this.finish();
            return;
        }

        ((FrameLayout) this.loadingLayoutLazy.getValue()).setVisibility(View.VISIBLE);
        ((View) this.progressBoxLazy.getValue()).setVisibility(View.INVISIBLE);
        ((LinearLayout) this.infoLayoutLazy.getValue()).setVisibility(View.INVISIBLE);
        ((CircularProgressBar) this.progressBarLazy.getValue()).setIndeterminateMode(true);

        ((MaterialButton) this.actionButtonLazy.getValue()).setOnClickListener(new ConvertResultClickListener(this, 0));
        ((ImageView) this.iconViewLazy.getValue()).setOnClickListener(new ConvertResultClickListener(this, 1));
        ((MaterialButton) this.shareButtonLazy.getValue()).setOnClickListener(new ConvertResultClickListener(this, 2));

        // Launched last, once the loading state and the listeners are in place.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> LoadResultCoroutineKt.loadResult(this, c));
    }

    /**
     * Field initializers run at construction wherever they sit in the class, so these lazies exist
     * before initContent uses them; each one looks up its view on its first getValue.
     */
    public final Lazy infoLayoutLazy = LazyKt.lazy(new ResultViewLookup(this, 4));
    public final Lazy thumbnailListLazy = LazyKt.lazy(new ResultViewLookup(this, 8));
    public final Lazy previewImageLazy = LazyKt.lazy(new ResultViewLookup(this, 2));
    public final Lazy summaryTextLazy = LazyKt.lazy(new ResultViewLookup(this, 9));
    public final Lazy iconViewLazy = LazyKt.lazy(new ResultViewLookup(this, 3));
    public final Lazy actionButtonLazy = LazyKt.lazy(new ResultViewLookup(this, 0));
    public final Lazy shareButtonLazy = LazyKt.lazy(new ResultViewLookup(this, 1));
    public final Lazy loadingLayoutLazy = LazyKt.lazy(new ResultViewLookup(this, 5));
    public final Lazy progressBarLazy = LazyKt.lazy(new ResultViewLookup(this, 7));
    public final Lazy progressBoxLazy = LazyKt.lazy(new ResultViewLookup(this, 6));

    public final Lazy footerLazy = LazyKt.lazy(new ResultViewLookup(this, 11));
    public final Lazy pathTextLazy = LazyKt.lazy(new ResultViewLookup(this, 10));

    public final ShapeableImageView getPreviewImage() {
        Object value = this.previewImageLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ShapeableImageView) value;
    }

    public final RecyclerView getThumbnailList() {
        Object value = this.thumbnailListLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (RecyclerView) value;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.result_menu, menu);
        // Every inflated menu icon is tinted with purple_500; items without an icon are skipped.
        final int iconTint = ContextCompat.getColor(this, R.color.purple_500);

        if (menu != null) {
            int size = menu.size();
            for (int index = 0; index < size; ++index) {
                Drawable icon = menu.getItem(index).getIcon();
                if (icon != null) {
                    DrawableCompat.setTint(icon, iconTint);
                }
            }
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Selecting app_main_menu_share calls backToHome on AppServices with this activity; other
        // items go to the default handling.
        if (item.getItemId() == R.id.app_main_menu_share) {
            AppServices.get().backToHome(this);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
