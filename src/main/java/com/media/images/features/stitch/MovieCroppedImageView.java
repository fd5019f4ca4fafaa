package com.media.images.features.stitch;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 이미지 자르기를 지원하는 커스텀 View
 */
public final class MovieCroppedImageView extends View {

	public Bitmap bitmap;
	public final RectF cropRect = new RectF(0f, 0f, 1f, 1f);  // 0-1 범위의 비율

	// 미리 계산된 행렬 (onDraw에서 재사용)
	public final RectF edges = new RectF();
	public final RectF viewRect = new RectF();
	public final Matrix transformMatrix = new Matrix();

	/**
	 * Returns the live rect; changing it does not recompute the matrix until updateMatrix runs.
	 */
	public final RectF getCropRect() {
		return cropRect;
	}

	public MovieCroppedImageView(Context context) {
		super(context);
	}

	public MovieCroppedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		if (bitmap == null) return;
		// Nothing is drawn while the crop edges are empty, e.g. left equal to right; an identity
		// matrix, a full crop of a bitmap the view's size, still draws.
		if (edges.isEmpty()) return; // 행렬 계산 전
		canvas.drawBitmap(bitmap, transformMatrix, null);
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateMatrix();
	}

	/**
	 * 비트맵 설정 및 자르기 영역 적용 (통합 메서드)
	 * @param bmp 입력 비트맵 (null 가능)
	 * @param crop 0-1 범위의 자르기 영역
	 */
	public final void setBitmapWithCrop(Bitmap bmp, RectF crop) {
		Intrinsics.checkNotNullParameter(crop, "cropRect");

		cropRect.set(crop);

		// null 검사
		if (bmp != null) {
			// A null bitmap still updates cropRect but keeps the old bitmap and its matrix.
			bitmap = bmp;
			updateMatrix();
			invalidate();
		}
	}

	/**
	 * 비트맵 크기와 뷰 크기에 맞춰 변환 행렬을 다시 계산
	 */
	public final void updateMatrix() {
		Bitmap bmp = bitmap;
		if (bmp == null) return;

		int w = bmp.getWidth();
		int h = bmp.getHeight();
		int vw = getWidth();
		int vh = getHeight();

		// 비율(0-1)을 비트맵 픽셀 좌표로 변환
		float l = cropRect.left * w;
		float t = cropRect.top * h;
		float r = cropRect.right * w;
		float bm = cropRect.bottom * h;

		edges.set(l, t, r, bm);
		// 뷰 전체 영역
		viewRect.set(0f, 0f, vw, vh);

		// 자르기 영역을 뷰 영역에 채우도록 매핑
		transformMatrix.reset();
		// FILL scales each axis separately: crop (0, 0.25, 1, 0.75) of a 1000x2000 bitmap is (0,
		// 500, 1000, 1500), and into a 500x250 view x scales by 0.5, y by 0.25.
		transformMatrix.setRectToRect(edges, viewRect, Matrix.ScaleToFit.FILL);
	}

	/**
	 * 자르기 영역 설정
	 * @param cropRect 0-1 범위의 자르기 영역
	 */
	public final void setCropRect(RectF cropRect) {
		Intrinsics.checkNotNullParameter(cropRect, "cropRect");

		this.cropRect.set(cropRect);
		updateMatrix();
		invalidate();
	}
}
