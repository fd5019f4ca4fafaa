/*
 * Displays one image from the launching intent's "_data" Uri in a lazily found ImageView and adds
 * the shared toolbar and menu.
 */
package com.media.images.features.result;

import com.media.images.R;
import app.web.ViewBinder;

import kotlin.jvm.internal.Intrinsics;

import base.BaseActivity;

import android.net.Uri;
import android.view.Menu;
import android.widget.ImageView;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ImageResultActivity extends BaseActivity {

	public final Lazy<ImageView> imageView = LazyKt.lazy(new ViewBinder(this, 4));

	@Override
	public final int getLayoutId() {
		return R.layout.activity_image_result;
	}

	@Override
	public final void initContent() {
		setupToolbar();
		Uri uri = (Uri) this.getIntent().getParcelableExtra("_data");
		// Without a Uri the screen closes rather than showing an empty view.
		if (uri == null) {
			this.finish();
		} else {
			ImageView view = this.imageView.getValue();
			Intrinsics.checkNotNullExpressionValue(view, "getValue(...)");
			view.setImageURI(uri);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		this.setupMenu(menu);
		// Returning true lets the menu be shown.
		return true;
	}
}
