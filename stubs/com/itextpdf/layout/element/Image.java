// Stand-in for iText's com.itextpdf.layout.element.Image: an image with a scale and a fixed
// position in points.
package com.itextpdf.layout.element;

import com.itextpdf.io.image.ImageData;

public class Image {
    public final ImageData data;
    private float scale = 1f;
    public int pageNumber;
    public float left;
    public float bottom;

    public Image(ImageData data) {
        this.data = data;
    }

    /** Scales up or down, keeping the aspect ratio, to fit inside width x height. */
    public Image scaleToFit(float width, float height) {
        scale = Math.min(width / data.getWidth(), height / data.getHeight());
        return this;
    }

    public float getImageScaledWidth() {
        return data.getWidth() * scale;
    }

    public float getImageScaledHeight() {
        return data.getHeight() * scale;
    }

    public Image setFixedPosition(int pageNumber, float left, float bottom) {
        this.pageNumber = pageNumber;
        this.left = left;
        this.bottom = bottom;
        return this;
    }
}
