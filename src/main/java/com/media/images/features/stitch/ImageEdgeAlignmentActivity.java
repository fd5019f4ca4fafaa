package com.media.images.features.stitch;

import kotlin.jvm.internal.Intrinsics;

import base.BaseActivity;

import app.movie.FitSide;
import app.movie.TouchHandler;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows two images, the upper pinned to its bottom edge and the lower to its top edge.
 */
public final class ImageEdgeAlignmentActivity extends BaseActivity {

	public static final int DEFAULT_MODE = 0;
	public EdgeImageView lowerImageView;
	public EdgeImageView upperImageView;
	public float touchY;
	public float scale = 1.0F;

	@Override
	public int getLayoutId() {
		return 2131558431;
	}

	@Override
	public void initContent() {
		// "_data" goes to the upper view and "_data_2" to the lower; neither is checked for null
		// here.
		Uri uri = (Uri) this.getIntent().getParcelableExtra("_data");
		Uri uri2 = (Uri) this.getIntent().getParcelableExtra("_data_2");
		View viewFindViewById = this.findViewById(2131362557);
		Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
		this.upperImageView = (EdgeImageView) viewFindViewById;
		View viewFindViewById2 = this.findViewById(2131362175);
		Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
		this.lowerImageView = (EdgeImageView) viewFindViewById2;
		EdgeImageView edgeImageView = this.upperImageView;
		if (edgeImageView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("upperImageView");
			throw null;
		}
		edgeImageView.setCustomScaleType(FitSide.FIT_BOTTOM);
		EdgeImageView edgeImageView2 = this.lowerImageView;
		if (edgeImageView2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("lowerImageView");
			throw null;
		}
		edgeImageView2.setCustomScaleType(FitSide.FIT_TOP);
		AppCompatImageView upperView = this.upperImageView;
		if (upperView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("upperImageView");
			throw null;
		}
		upperView.setImageURI(uri);
		AppCompatImageView lowerView = this.lowerImageView;
		if (lowerView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("lowerImageView");
			throw null;
		}
		lowerView.setImageURI(uri2);
		EdgeImageView edgeImageView3 = this.lowerImageView;
		if (edgeImageView3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("lowerImageView");
			throw null;
		}
		// Fractions are left, top, right, bottom: the lower view clips from 0.2 of its bitmap
		// height, the upper from 0.5.
		edgeImageView3.setCropRegion(new float[]{0.0f, 0.2f, 1.0f, 1.0f});
		EdgeImageView edgeImageView4 = this.upperImageView;
		if (edgeImageView4 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("upperImageView");
			throw null;
		}
		edgeImageView4.setCropRegion(new float[]{0.0f, 0.5f, 1.0f, 1.0f});
		EdgeImageView edgeImageView5 = this.upperImageView;
		if (edgeImageView5 != null) {
			// Only the upper view receives touch input.
			edgeImageView5.setOnTouchListener(new TouchHandler(0, this));
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("upperImageView");
			throw null;
		}
	}
}
