/*
 * Shows one possibly very tall image from the intent's "_data" Uri in a SubsamplingScaleImageView,
 * which decodes it in tiles for zoom and pan. It wires the crop and save buttons to
 * PreviewClickListener instances told apart by their second argument.
 */
package com.media.images.features.stitch;

import base.BaseActivity;

import app.movie.PreviewClickListener;
import app.movie.PreviewViewProvider;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.button.MaterialButton;
import com.media.images.R;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 긴 이미지 미리보기 액티비티
 * SubsamplingScaleImageView를 사용하여 줌/팬 지원
 */
public final class LongImagePreviewActivity extends BaseActivity {

	public static final int DEFAULT_MODE = 0;

	/**
	 * Stored on the activity so it stays reachable after initContent returns.
	 */
	public android.net.Uri imageUri;

	public final Lazy<SubsamplingScaleImageView> imageView =
			LazyKt.lazy(new PreviewViewProvider(this, 0));
	public final Lazy<MaterialButton> cropButton =
			LazyKt.lazy(new PreviewViewProvider(this ,1));
	public final Lazy<MaterialButton> saveButton =
			LazyKt.lazy(new PreviewViewProvider(this, 2));
	@Override
	public final int getLayoutId() {
		return R.layout.activity_long_image_preview;
	}

	@Override
	public final void initContent() {
		setupToolbar();
		setTitle("");

		Intent intent = getIntent();
		imageUri = intent.getParcelableExtra("_data");

		// Without a Uri the screen closes before any image is set or any button gets a listener.
		if (imageUri == null) {
			finish();
			return;
		}

		// 이미지 로드
		SubsamplingScaleImageView scaleImageView = imageView.getValue();
		scaleImageView.setImage(ImageSource.uri(imageUri));

		// 자르기 버튼
		cropButton.getValue().setOnClickListener(new PreviewClickListener(this, 0));

		// 저장 버튼
		saveButton.getValue().setOnClickListener(new PreviewClickListener(this, 1));
	}
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		setupMenu(menu);
		// Returning true lets the menu be shown.
		return true;
	}
}
