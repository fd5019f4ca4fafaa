/*
 * Draws a fractional part of its bitmap stretched over the whole view. onSizeChanged turns
 * clipRect into pixel source and destination rectangles. setImageURI and setClipRect call it
 * directly, so these rectangles follow a new image or crop even without a size change.
 */
package com.media.images.features.stitch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import logging.AppLog;

public class CroppedImageView extends AppCompatImageView {
	/**
	 * Fractions of bitmap width and height; 0,0,1,1 shows the whole image.
	 */
	public final RectF clipRect = new RectF(0f,0f,1f,1f);
	public Rect srcRect;
	public Rect destRect;
	public Bitmap bitmap;

	public CroppedImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		if(bitmap != null)
			canvas.drawBitmap(bitmap, srcRect, destRect, null);
	}

	@Override public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Drawable d = getDrawable();
		if(null == d)
			return;
		BitmapDrawable bd = (BitmapDrawable)d;
		bitmap = bd.getBitmap();
		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();
		// Example: a 1000x2000 bitmap with clipRect 0,0.5,1,1 gives source 0,1000,1000,2000; the
		// int casts drop fractional pixels.
		srcRect = new Rect((int)(bw * clipRect.left), (int)(bh * clipRect.top), (int)(bw * clipRect.right), (int)(bh * clipRect.bottom));
		destRect = new Rect(0,0,w,h);
		AppLog.debug("display mSrcRect: "+srcRect+" , mDestRect: "+destRect+" , display: "+clipRect);
		invalidate();
	}

	@Override public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		requestLayout();
		// Before layout, width and height are 0, so destRect is empty and nothing shows until a
		// real size change runs this again.
		onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
	}

	public void setClipRect(RectF rect) {
		clipRect.set(rect);
		onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
	}
}
