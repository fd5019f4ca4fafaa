/*
 * Shows the outcome of a batch job over two lists sent through the intent: the original ImageItems
 * and, at matching positions, the ImageResults. A result whose skip flag is set counts as a
 * failure. initContent fills in the title, the save folder, a count line built from a format
 * string, the total original and result sizes, and two bars whose drawn lengths compare those
 * totals. A four-column grid previews the first successful results. The click handler opens a
 * preview of all successful results, a side-by-side compare of the first success, or a
 * confirmation dialog for removing failures.
 */
package com.media.images.features.resize;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity;

import app.compress.ui.ImageResult;

import photo.resize.PhotoResultAdapter;

import app.permission.DialogClickListener;

import android.content.DialogInterface;

import drawable.BarDrawable;

import media.MediaStoreHelper;

import model.PublicFolder;

import model.ImageItem;

import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.media.images.R;
import com.media.images.features.compare.TwoImagesCompareActivity;
import com.media.images.preview.MultiImagesPreviewActivity;

import java.util.ArrayList;
import java.util.Locale;

import text.StringUtils;

public class PhotosResultActivity extends BaseActivity implements View.OnClickListener {

    public static final int defaultTab = 0;
    public boolean comparable;
    public String title;
    public String textFormat;
    public ArrayList resultItems;
    public ArrayList originItems;
    public TextView resultSizeText;
    public TextView originalSizeText;
    public TextView countText;
    public TextView savePathText;
    public View ratioBarView;
    public View fullBarView;
    public RecyclerView imageGrid;
    public View compareButton;
    public View previewButton;
    public View deleteButton;

    /**
     * Always marks the result as comparable, so the compare button is visible when the screen is
     * opened through this method.
     */
    public static void launchResult(BaseActivity activity, String saveFolder, ArrayList result, ArrayList origin, String title, String textFormat) {
        Intent intent = new Intent(activity, PhotosResultActivity.class);
        intent.putExtra("_title", title);
        intent.putExtra("_text_format", textFormat);
        intent.putExtra("_is_comparable", true);
        intent.putExtra("_save_folder", saveFolder);
        intent.putExtra("data_result", result);
        intent.putExtra("data_origin", origin);
        activity.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_photos_result;
    }

    @Override
    public final void initContent() {
        setupToolbar();
        Intent intent = getIntent();
        // Starts empty so that a missing "_save_folder" extra falls through to the default folder
        // below.
        String saveFolder = "";

        if (intent != null) {
            resultItems = intent.getParcelableArrayListExtra("data_result");
            originItems = intent.getParcelableArrayListExtra("data_origin");
            comparable = intent.getBooleanExtra("_is_comparable", false);
            title = intent.getStringExtra("_title");
            textFormat = intent.getStringExtra("_text_format");
            saveFolder = intent.getStringExtra("_save_folder");
        }

        // A result list without its originals, or originals without results, shows a toast and
        // closes the screen before any view is touched.
        if (originItems == null || originItems.size() <= 0 || resultItems == null || resultItems.size() <= 0) {

            Toast.makeText(this, R.string.msg_result_empty, Toast.LENGTH_SHORT).show();
            finish();

            return;
        }

        setTitle(TextUtils.isEmpty(title) ? getString(R.string.media_result_success_title) : title);
        countText = (TextView) findViewById(R.id.result_message);
        savePathText = (TextView) findViewById(R.id.file_save_path);
        resultSizeText = (TextView) findViewById(R.id.compress_result_size);
        originalSizeText = (TextView) findViewById(R.id.compress_origin_size);
        ratioBarView = findViewById(R.id.compress_ratio_bar);
        fullBarView = findViewById(R.id.size_bar_full);
        compareButton = findViewById(R.id.action_compare);
        ImageView rateButton = (ImageView) findViewById(R.id.action_rate_smile);
        imageGrid = (RecyclerView) findViewById(R.id.action_button_bar_m);
        previewButton = findViewById(R.id.action_preview);
        deleteButton = findViewById(R.id.action_remove_failed);
        compareButton.setVisibility(comparable ? View.VISIBLE : View.GONE);
        // With no folder given, the shown path is the localized pictures label, then "/", then the
        // DCIM directory path from MediaStoreHelper.
        if (TextUtils.isEmpty(saveFolder)) {
            String publicDirectory = MediaStoreHelper.getDirPath(PublicFolder.DCIM);
            Locale.getDefault();
            saveFolder = StringUtils.concat(getString(R.string.text_pictures_folder), "/", publicDirectory);
        }

        Locale.getDefault();
        savePathText.setText(StringUtils.concat(getString(R.string.text_save_to), ": ", saveFolder));
        previewButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        compareButton.setOnClickListener(this);
        // Every skipped result counts as an error; for example, 10 results with 2 skipped give the
        // arguments 10 and 2.
        int errorsCount = 0;
        for (ImageResult result : (ArrayList<ImageResult>) resultItems) {
            if (result.skip) {
                errorsCount++;
            }
        }

        String tip = "";
        // A null format string or one that does not match two numeric arguments throws, and the
        // text then stays empty instead of crashing the screen.
        try {
            tip = String.format(Locale.getDefault(), textFormat, resultItems.size(), errorsCount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        countText.setText(tip);
        long compressSize = 0;
        for (ImageResult result : (ArrayList<ImageResult>) resultItems) {
            compressSize += result.size;
        }

        long originSize = 0;
        for (ImageItem item : (ArrayList<ImageItem>) originItems) {
            originSize += item.size;
        }

        originalSizeText.setText(Formatter.formatFileSize(this, originSize));
        resultSizeText.setText(Formatter.formatFileSize(this, compressSize));
        float originRatio = 1;
        // When the originals total zero bytes, the ratio stays 1 and the division is avoided. For
        // example, 300,000 result bytes against 1,000,000 original bytes gives 0.3.
        if (originSize > 0) {
            originRatio = (compressSize * 1.0f) / originSize;
        }

        int fullColor = ContextCompat.getColor(this, R.color.md_grey_300);
        int radius = getResources().getDimensionPixelSize(R.dimen.photos_piece_width);
        int ratioColor = ContextCompat.getColor(this, R.color.gallery_color);
        fullBarView.setBackgroundDrawable(new BarDrawable(fullColor, 1, radius));
        // The full bar is drawn at 1, and this bar at the ratio capped at 1. A result larger than
        // its original, such as 1.2, still draws no longer than the full bar.
        ratioBarView.setBackgroundDrawable(new BarDrawable(ratioColor, Math.min(originRatio, 1), radius));
        ArrayList resultPreviewList = new ArrayList();
        // Four grid columns match the adapter's columns value set below.
        imageGrid.setLayoutManager(new GridLayoutManager(this, 4));
        // Only the first eight successful results are previewed
        int previewCount = 0;
        int i = 0;
        // Skipped entries are stepped over without counting toward the limit, and the loop stops
        // when a ninth successful result is reached.
        while (i < resultItems.size()) {
            if (!((ImageResult) resultItems.get(i)).skip) {
                if (previewCount > 7) {
                    break;
                }
                previewCount++;
                resultPreviewList.add((ImageResult) resultItems.get(i));
            }
            i++;
        }

        PhotoResultAdapter adapter = new PhotoResultAdapter();
        adapter.items = resultPreviewList;
        adapter.columns = 4;
        imageGrid.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view == previewButton) {
            ArrayList uriList = new ArrayList();
            // Only the Uris of successful results are collected, so the preview indexes differ
            // from positions in resultItems when some were skipped.
            for (int i = 0; i < resultItems.size(); i++) {
                if (!((ImageResult) resultItems.get(i)).skip) {
                    uriList.add(((ImageResult) resultItems.get(i)).uri);
                }
            }

            Intent intent = new Intent(this, MultiImagesPreviewActivity.class);
            intent.putParcelableArrayListExtra("_data_list", uriList);
            // The preview opens on its first image, with renaming, deleting and returning a result
            // all turned off.
            intent.putExtra("_position", 0);
            intent.putExtra("_rename", false);
            intent.putExtra("_delete", false);
            intent.putExtra("_request_result", false);
            startActivity(intent);

        } else if (view == compareButton) {
            // The first successful result is shown beside its original.
            for (int i = 0; i < resultItems.size(); i++) {
                // originItems.get(i) must describe the same image as resultItems.get(i), because
                // the two lists are paired by index. If every result was skipped, the click does
                // nothing.
                if (!((ImageResult) resultItems.get(i)).skip) {
                    Intent intent = new Intent(this, TwoImagesCompareActivity.class);
                    intent.putExtra("_data", ((ImageItem) originItems.get(i)).uri);
                    intent.putExtra("_data_2", ((ImageResult) resultItems.get(i)).uri);
                    startActivity(intent);
                    return;
                }
            }
        } else if (view == deleteButton) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(R.string.action_remove_failed);
            dialogBuilder.setMessage(R.string.action_remove_failed_confirm);
            // The positive button's handler is built with 2 and this activity; the negative button
            // has no handler, so it only dismisses the dialog.
            DialogClickListener positiveListener = new DialogClickListener(2, this);
            dialogBuilder.setPositiveButton(R.string.msg_yes, positiveListener);
            dialogBuilder.setNegativeButton(R.string.cancel, null);
            // The dialog's buttons exist only after show(), which is why the tint is applied to
            // the button returned from the shown dialog.
            TextView negativeButton = dialogBuilder.show().getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negativeButton != null) {
                negativeButton.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        setupMenu(menu);
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

}
