/*
 * Stacks two images from the intent's "_data" and "_data_2" extras in two EdgeImageView instances.
 * initContent pins the upper one to FitSide.FIT_BOTTOM and the lower one to FitSide.FIT_TOP. It
 * then loads their Uris, clips each to a band of its bitmap and attaches a TouchHandler to the
 * upper view alone.
 */
package com.media.images.features.stitch;

import kotlin.jvm.internal.Intrinsics;

import base.BaseActivity;

import app.movie.FitSide;
import app.movie.TouchHandler;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.media.images.R;

public final class ImageEdgeAlignmentActivity extends BaseActivity {

	public static final int DEFAULT_MODE = 0;
	public EdgeImageView lowerImageView;
	public EdgeImageView upperImageView;
	public float touchY;
	public float scale = 1.0F;

	@Override
	public int getLayoutId() {
		return R.layout.activity_image_edge_alignment;
	}

	@Override
	public void initContent() {
		// Either extra may be missing; a null Uri leaves that view without a drawable, so its
		// onDraw returns without drawing.
		Uri upperUri = (Uri) this.getIntent().getParcelableExtra("_data");
		Uri lowerUri = (Uri) this.getIntent().getParcelableExtra("_data_2");
		View upperFound = this.findViewById(R.id.ivEdgeUpper);
		Intrinsics.checkNotNullExpressionValue(upperFound, "findViewById(...)");
		// The cast requires ivEdgeUpper in this layout to be an EdgeImageView, or a
		// ClassCastException ends initContent.
		this.upperImageView = (EdgeImageView) upperFound;
		View lowerFound = this.findViewById(R.id.ivEdgeLower);
		Intrinsics.checkNotNullExpressionValue(lowerFound, "findViewById(...)");
		this.lowerImageView = (EdgeImageView) lowerFound;
		EdgeImageView upperFitView = this.upperImageView;
		if (upperFitView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("upperImageView");
			throw null;
		}
		upperFitView.setCustomScaleType(FitSide.FIT_BOTTOM);
		EdgeImageView lowerFitView = this.lowerImageView;
		if (lowerFitView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("lowerImageView");
			throw null;
		}
		lowerFitView.setCustomScaleType(FitSide.FIT_TOP);
		AppCompatImageView upperView = this.upperImageView;
		if (upperView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("upperImageView");
			throw null;
		}
		upperView.setImageURI(upperUri);
		AppCompatImageView lowerView = this.lowerImageView;
		if (lowerView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("lowerImageView");
			throw null;
		}
		lowerView.setImageURI(lowerUri);
		EdgeImageView lowerCropView = this.lowerImageView;
		if (lowerCropView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("lowerImageView");
			throw null;
		}
		// Fractions are left, top, right, bottom: the lower image keeps its bottom 80 percent and
		// the upper its bottom half, so for a 1000 px tall bitmap the clips start at 200 px and
		// 500 px.
		lowerCropView.setCropRegion(new float[]{0.0f, 0.2f, 1.0f, 1.0f});
		EdgeImageView upperCropView = this.upperImageView;
		if (upperCropView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("upperImageView");
			throw null;
		}
		upperCropView.setCropRegion(new float[]{0.0f, 0.5f, 1.0f, 1.0f});
		EdgeImageView touchView = this.upperImageView;
		if (touchView != null) {
			touchView.setOnTouchListener(new TouchHandler(0, this));
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("upperImageView");
			throw null;
		}
	}
}
