/*
 * Shows two images side by side in two PhotoView widgets, taking the first from the "_data" intent
 * extra and the second from "_data_2". Each view is created lazily the first time its getter runs.
 * initContent closes the screen before touching any view if either Uri is missing. Otherwise it
 * sets the toolbar and title, gives both views a zoom limit and an image, and then attaches a
 * MatrixChangeListener built from this activity and the view's index, 0 or 1.
 */
package com.media.images.features.compare;

import kotlin.jvm.internal.Intrinsics;

import base.BaseActivity;

import compareui.MatrixChangeListener;
import compareui.PhotoViewLazy;

import android.graphics.Matrix;
import android.net.Uri;
import android.view.Menu;

import com.luck.picture.lib.photoview.PhotoView;
import com.media.images.R;


import kotlin.Lazy;
import kotlin.LazyKt;

public final class TwoImagesCompareActivity extends BaseActivity {

    public static final int defaultTab = 0;

    /**
     * PhotoViewLazy is given this activity and index 0, and runs only on the first
     * getFirstPhotoView call; the second lazy uses index 1.
     */
    public final Lazy firstPhotoLazy = LazyKt.lazy(new PhotoViewLazy(this, defaultTab));

    public final Lazy secondPhotoLazy = LazyKt.lazy(new PhotoViewLazy(this, 1));

    public final Matrix matrix = new Matrix();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_two_images_compare;
    }

    @Override
    public final void initContent() {
        // PhotosResultActivity fills these two keys with the original image and the processed
        // image at the same position.
        Uri firstUri = getIntent().getParcelableExtra("_data");
        Uri secondUri = getIntent().getParcelableExtra("_data_2");
        if (firstUri == null || secondUri == null) {
            finish();
            return;
        }

        setupToolbar();
        setTitle("Image Compare");

        PhotoView firstView = getFirstPhotoView();
        // The zoom ceiling is nine times the base scale, and both views use the same value.
        firstView.setMaximumScale(9f);
        firstView.setImageURI(firstUri);

        PhotoView secondView = getSecondPhotoView();
        secondView.setMaximumScale(9f);
        secondView.setImageURI(secondUri);

        // The listeners are attached only after both images are set, and the second argument tells
        // the two listeners apart.
        getFirstPhotoView().setOnMatrixChangeListener(new MatrixChangeListener(this, defaultTab));
        getSecondPhotoView().setOnMatrixChangeListener(new MatrixChangeListener(this, 1));
    }

    public final PhotoView getFirstPhotoView() {
        Object object = firstPhotoLazy.getValue();
        // The Kotlin check throws NullPointerException if the lazy value is null, so the cast
        // below never returns null.
        Intrinsics.checkNotNullExpressionValue(object, "getValue(...)");
        return (PhotoView) object;
    }

    public final PhotoView getSecondPhotoView() {
        Object object = this.secondPhotoLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(object, "getValue(...)");
        return (PhotoView) object;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        setupMenu(menu);
        return true;
    }
}
