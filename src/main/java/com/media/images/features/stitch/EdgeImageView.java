/*
 * Draws a bitmap scaled to the view's width and aligned by scaleType, optionally clipped to a
 * fractional band of the bitmap. onDraw rebuilds the shared matrix on every pass from the current
 * drawable, scaleType and cropRegion, so the two setters only store a value and invalidate.
 */
package com.media.images.features.stitch;

import kotlin.jvm.internal.Intrinsics;

import app.movie.FitSide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.Unit;

public final class EdgeImageView extends AppCompatImageView {

	/**
	 * Left, top, right, bottom as fractions of the bitmap; null draws the whole drawable, and
	 * fewer than four entries throw ArrayIndexOutOfBoundsException in onDraw.
	 */
	public float[] cropRegion;
	public final Matrix matrix = new Matrix();

	public FitSide scaleType = FitSide.FIT_LEFT;

	public EdgeImageView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet, 0);
		Intrinsics.checkNotNullParameter(context, "context");
	}

	@Override
	public final void onDraw(Canvas canvas) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		Drawable drawable = this.getDrawable();
		if (drawable == null) {
			return;
		}

		// Unwrap bitmap from BitmapDrawable
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		int width = this.getWidth();
		int height = this.getHeight();
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		this.matrix.reset();

		// Calculate scale based on width ratio
		float scale = width / (float) bitmapWidth;
		// Example: a 1080 px wide view and a 540 px bitmap give scale 2, so a 400 px tall bitmap
		// draws 800 px tall.
		this.matrix.setScale(scale, scale);

		// Calculate translation for alignment
		float translateX = 0.0f;
		// Branches follow FitSide's declaration order: ordinal 2 shifts x by the view width minus
		// the scaled width, and other ordinals keep x at 0.
		int horizontalOrdinal = scaleType.ordinal();
		if (horizontalOrdinal != 0) {
			if (horizontalOrdinal == 2) {
				translateX = (float) width - ((float) bitmapWidth * scale);
			}
		} else {
			translateX = 0.0f;
		}

		float translateY = 0.0f;
		// Ordinal 3 lifts the bitmap so its scaled bottom meets the view bottom; a view 600 tall
		// and a scaled height of 800 give translateY -200.
		int verticalOrdinal = scaleType.ordinal();
		if (verticalOrdinal != 1) {
			if (verticalOrdinal == 3) {
				translateY = (float) height - ((float) bitmapHeight * scale);
			}
		} else {
			translateY = 0.0f;
		}

		this.matrix.postTranslate(translateX, translateY);

		// Crop logic
		Unit result = null;
		float[] region = this.cropRegion;
		if (region != null) {
			RectF src = new RectF(
					(float) bitmapWidth * region[0], // left
					(float) bitmapHeight * region[1], // top
					(float) bitmapWidth * region[2], // right
					(float) bitmapHeight * region[3]  // bottom
			);
			// Mapped through the matrix, so the clip falls on that part of the drawn bitmap.
			this.matrix.mapRect(src);
			// The clip is set before concat so it stays in view coordinates; save and restore keep
			// both out of later drawing.
			canvas.save();
			canvas.clipRect(src);
			canvas.concat(this.matrix);
			canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
			canvas.restore();
			result = Unit.INSTANCE;
		}

		if (result == null) {
			canvas.save();
			canvas.concat(this.matrix);
			drawable.draw(canvas);
			canvas.restore();
		}
	}

	public final void setCustomScaleType(FitSide scaleType) {
		Intrinsics.checkNotNullParameter(scaleType, "scaleType");
		this.scaleType = scaleType;
		this.invalidate();
	}

	public final void setCropRegion(float[] region) {
		this.cropRegion = region;
		this.invalidate();
	}
}
