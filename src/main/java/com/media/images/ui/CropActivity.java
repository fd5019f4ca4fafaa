/*
 * Takes an image Uri from the launching intent and builds a uCrop request that writes the result
 * into a cache subfolder. It then hosts the UCropFragment inside this activity's own toolbar
 * layout. initContent reads the image's MIME type to choose the output compression format and file
 * extension, adds the fragment, and styles the toolbar and status bar from the uCrop option
 * extras. The fragment reports back through the UCropFragmentCallback methods: loadingProgress
 * swaps the crop and loader menu items, and onCropFinish either starts SaveCropTask with the
 * output Uri or shows the error and closes. The crop menu item triggers cropAndSaveImage on the
 * hosted fragment.
 */
package com.media.images.ui;

import androidx.core.content.ContextCompat;

import imaging.ExtensionMap;
import imageinfo.ImageInfoReader;

import kotlin.jvm.internal.Intrinsics;

import base.BaseActivity;

import com.media.images.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import app.mediainfo.SaveCropTask;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import logging.AppLog;

import model.ImageInfo;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * The colour and icon fields are set in initContent from the uCrop extras and reused by
 * onCreateOptionsMenu to tint the menu icons.
 */
public final class CropActivity extends BaseActivity implements UCropFragmentCallback {

    public static final int NONE = 0;

    /**
     * True while the fragment reports work in progress; onPrepareOptionsMenu shows the loader item
     * instead of the crop item while it is set.
     */
    public boolean loading;

    /**
     * Stays null when initContent finishes early, so onOptionsItemSelected checks for null and
     * isAdded before using it.
     */
    public UCropFragment cropFragment;

    public Toolbar toolbar;

    public String toolbarTitle;

    public int statusBarColor;

    public int toolbarColor;

    /**
     * A value of 0 makes onCreateOptionsMenu fall back to ic_done_white_24dp.
     */
    public int cropIconRes;

    public int cancelIconRes;

    public int widgetColor;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    public final void initContent() {
        Intent intent = getIntent();
        int sdkInt = Build.VERSION.SDK_INT;
        Uri uri = (Uri) intent.getParcelableExtra("_data");
        // Without a source Uri there is nothing to crop, so the activity closes at once.
        if (uri == null) {
            finish();
            return;
        }
        UCrop uCrop = null;
        // If the reader returns null, uCrop stays null and the activity finishes further down.
        ImageInfo info = ImageInfoReader.read(getContentResolver(), uri);
        if (info != null) {
            String mimeType = info.mimeType;
            // Only webp and png keep their own format; any other type, null included, is
            // compressed as JPEG, so image/png gives PNG and image/heic gives JPEG.
            Bitmap.CompressFormat compressFormat = Intrinsics.areEqual(mimeType, "image/webp") ? Bitmap.CompressFormat.WEBP : Intrinsics.areEqual(mimeType, "image/png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            String extension;
            // API levels above 28 use the platform MimeTypeMap, which may return null for a type
            // it does not know.
            if (sdkInt > 28) {
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            } else {
                // Older platforms use the app's own MIME type table
                HashMap extensions = ExtensionMap.mimeToExtension;
                if (mimeType != null && !mimeType.isEmpty()) {
                    // Lowercased with a fixed locale so the table lookup does not depend on the
                    // device language.
                    String lowerCase = mimeType.toLowerCase(Locale.US);
                    extension = (String) ExtensionMap.mimeToExtension.get(lowerCase);
                } else {
                    extension = null;
                }
            }
            // A null or empty extension becomes an empty string so the name format below never
            // prints the word null.
            if (TextUtils.isEmpty(extension)) {
                extension = "";
            }
            long currentTimeMillis = System.currentTimeMillis();
            CharSequence format = DateFormat.format("yyyyMMdd_HHmmss", currentTimeMillis);
            String timestamp = String.valueOf(currentTimeMillis);
            int length = timestamp.length();
            // Keeps the last four digits of the millisecond clock so crops made within the same
            // second get different names; a clock value ending in 0427 gives "0427".
            String duration = timestamp.substring(length - 4);
            Intrinsics.checkNotNullExpressionValue(duration, "substring(...)");
            // For a PNG source this gives a name such as Crop_<yyyyMMdd_HHmmss>_0427.png.
            String fileName = String.format(Locale.getDefault(), "%s_%s_%s.%s", Arrays.copyOf(new Object[]{"Crop", format.toString(), duration, extension}, 4));
            File dirs = new File(getCacheDir(), "image_tools");
            // Creates the image_tools folder under the app cache directory on first use; mkdir
            // makes only this one level.
            if (!dirs.exists()) {
                dirs.mkdir();
            }
            Uri dest = Uri.fromFile(new File(dirs, fileName));
            if (dest != null) {
                // The same colour is used for the toolbar, the status bar and the active controls.
                // -1 is opaque white as an ARGB int and is used for the logo and the toolbar
                // widgets.
                int color = ContextCompat.getColor(this, R.color.md_theme_onPrimary_mediumContrast);
                UCrop.Options options = new UCrop.Options();
                options.setToolbarColor(color);
                options.setStatusBarColor(color);
                options.setLogoColor(-1);
                options.setToolbarWidgetColor(-1);
                options.setToolbarTitle(getString(R.string.crop_image));
                options.setActiveControlsWidgetColor(color);
                options.setCompressionFormat(compressFormat);
                // uCrop reads from the source uri and writes the cropped image to dest in the
                // chosen compression format.
                uCrop = UCrop.of(uri, dest).withOptions(options);
            } else {
                AppLog.error("Create destinationUri failed from cache folder. Cache dir:" + dirs);
            }
        }
        if (uCrop == null) {
            finish();
            return;
        }
        // The fragment gets the same extras uCrop puts in its own crop intent, so the options
        // above apply to it.
        UCropFragment fragment = uCrop.getFragment(uCrop.getIntent(this).getExtras());
        this.cropFragment = fragment;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        UCropFragment uCropFragment = this.cropFragment;
        Intrinsics.checkNotNull(uCropFragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // the transaction may then be lost. The tag lets the fragment be found by name.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, uCropFragment, "UCropFragment").commitAllowingStateLoss();
        // Reads the styling back from the request extras. Values put by the options above are
        // returned, and keys they did not set, such as the cancel and crop icons, fall back to the
        // defaults given here.
        BaseBundle extras = uCrop.getIntent(this).getExtras();
        Intrinsics.checkNotNull(extras);
        int defaultStatusBarColor = ContextCompat.getColor(this, R.color.md_theme_inverseOnSurface_highContrast);
        this.statusBarColor = extras.getInt("com.yalantis.ucrop.StatusBarColor", defaultStatusBarColor);
        this.toolbarColor = extras.getInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.md_theme_inverseOnSurface_mediumContrast));
        this.cancelIconRes = extras.getInt("com.yalantis.ucrop.UcropToolbarCancelDrawable", R.drawable.ic_arrow_back);
        this.cropIconRes = extras.getInt("com.yalantis.ucrop.UcropToolbarCropDrawable", R.drawable.ic_done_white_24dp);
        this.widgetColor = extras.getInt("com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor(this, R.color.md_theme_onPrimary));
        String titleExtra = extras.getString("com.yalantis.ucrop.UcropToolbarTitleText");
        this.toolbarTitle = titleExtra;
        // When no title extra is present, the uCrop edit-photo label is used.
        this.toolbarTitle = titleExtra != null ? titleExtra : getResources().getString(R.string.ucrop_label_edit_photo);
        int statusColor = this.statusBarColor;
        Window window = getWindow();
        if (window != null) {
            // Lets the window draw the status bar background in the chosen colour
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(statusColor);
        }
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setBackgroundColor(this.toolbarColor);
        }
        Toolbar titleToolbar = this.toolbar;
        if (titleToolbar != null) {
            titleToolbar.setTitleTextColor(this.widgetColor);
        }
        Toolbar shownToolbar = this.toolbar;
        if (shownToolbar != null) {
            shownToolbar.setVisibility(View.VISIBLE);
        }
        View view = this.toolbar;
        // The title is written into a TextView inside the toolbar layout, because the action bar's
        // own title is turned off at the end of this method.
        TextView textView = view != null ? (TextView) view.findViewById(R.id.toolbar_title) : null;
        if (textView != null) {
            textView.setTextColor(this.widgetColor);
        }
        if (textView != null) {
            textView.setText(this.toolbarTitle);
        }
        Drawable cancelIcon = AppCompatResources.getDrawable(getBaseContext(), this.cancelIconRes);
        if (cancelIcon != null) {
            // mutate gives this drawable its own state, so the colour filter does not tint other
            // users of the same resource.
            cancelIcon.mutate();
            cancelIcon.setColorFilter(this.widgetColor, PorterDuff.Mode.SRC_ATOP);
            Toolbar navigationToolbar = this.toolbar;
            if (navigationToolbar != null) {
                navigationToolbar.setNavigationIcon(cancelIcon);
            }
        }
        // Makes the toolbar the action bar, so the menu items and the navigation (cancel) icon are
        // delivered to this activity's menu callbacks.
        setSupportActionBar(this.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Both the loader and the crop item are inflated here; onPrepareOptionsMenu decides which
        // one is visible.
        getMenuInflater().inflate(R.menu.menu_crop_image, menu);
        MenuItem findItem = menu.findItem(R.id.menu_loader);
        Drawable icon = findItem.getIcon();
        if (icon != null) {
            // If mutate or tinting throws IllegalStateException, the error is only logged and the
            // untinted icon is kept.
            try {
                icon.mutate();
                icon.setColorFilter(this.widgetColor, PorterDuff.Mode.SRC_ATOP);
                findItem.setIcon(icon);
            } catch (IllegalStateException ex) {
                Log.i(CropActivity.class.getName(), String.format("%s - %s", Arrays.copyOf(new Object[]{ex.getMessage(), getString(R.string.ucrop_mutate_exception_hint)}, 2)));
            }
            // The loader icon is cast to Animatable and started so that it animates whenever it is
            // shown.
            Animatable animatable = (Animatable) findItem.getIcon();
            Intrinsics.checkNotNull(animatable);
            animatable.start();
        }
        MenuItem cropItem = menu.findItem(R.id.menu_crop);
        int iconRes = this.cropIconRes;
        // A zero resource id means no crop icon was configured, so the default done icon is used.
        if (iconRes == 0) {
            iconRes = R.drawable.ic_done_white_24dp;
        }
        Drawable cropIcon = AppCompatResources.getDrawable(this, iconRes);
        if (cropIcon != null) {
            cropIcon.mutate();
            cropIcon.setColorFilter(this.widgetColor, PorterDuff.Mode.SRC_ATOP);
            cropItem.setIcon(cropIcon);
        }
        return true;
    }

    @Override
    public final void onCropFinish(UCropFragment.UCropResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        int resultCode = result.mResultCode;
        // -1 is Activity.RESULT_OK. Code 96 carries an error in the result data: its message is
        // shown in a long toast, or a generic message in a short toast when there is none, and the
        // activity closes. Any other code is ignored and the screen stays open.
        if (resultCode != -1) {
            if (resultCode == 96) {
                Intent mResultData = result.mResultData;
                Intrinsics.checkNotNullExpressionValue(mResultData, "mResultData");
                Throwable error = UCrop.getError(mResultData);
                Toast makeText;
                if (error != null) {
                    Log.e("CropActivity", "handleCropError: ", error);
                    makeText = Toast.makeText(this, error.getMessage(), 1);
                } else {
                    makeText = Toast.makeText(this, R.string.ucrop_unexpected_error, 0);
                }
                makeText.show();
                finish();
                return;
            }
            return;
        }
        Intent resultData = result.mResultData;
        Intrinsics.checkNotNullExpressionValue(resultData, "mResultData");
        // On success the output Uri is handed to SaveCropTask, launched in the lifecycle scope so
        // it is cancelled if the activity is destroyed.
        Uri output = UCrop.getOutput(resultData);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveCropTask(this, output, null));
    }

    @Override
    public final void loadingProgress(boolean showLoader) {
        this.loading = showLoader;
        // Invalidating the menu makes onPrepareOptionsMenu run again, so the crop and loader items
        // swap visibility.
        supportInvalidateOptionsMenu();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == R.id.menu_crop) {
            Fragment fragment = this.cropFragment;
            // The crop item acts only while the fragment exists and is attached; the crop result
            // comes back through onCropFinish.
            if (fragment != null && fragment.isAdded()) {
                UCropFragment uCropFragment = this.cropFragment;
                Intrinsics.checkNotNull(uCropFragment);
                uCropFragment.cropAndSaveImage();
            }
        } else if (item.getItemId() == android.R.id.home) {
            // home is the navigation (cancel) icon; it closes the screen without cropping.
            finish();
        }
        // Both handled items still fall through to super, and its return value is passed back.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Exactly one of the two items is visible: crop when idle, loader while loading.
        menu.findItem(R.id.menu_crop).setVisible(!this.loading);
        menu.findItem(R.id.menu_loader).setVisible(this.loading);
        return super.onPrepareOptionsMenu(menu);
    }
}
