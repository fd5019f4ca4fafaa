package app.stitch;

import android.graphics.RectF;
import android.util.Size;

import model.ImageItem;

/**
 * One image of the movie-subtitle strip: the picked image, its size, the shown part of it as
 * fractions 0..1, and whether it is the selected row.
 */
public final class ImageCell {
    public final ImageItem media;
    public final int width;
    public final int height;
    public final RectF cropRect = new RectF(0f, 0f, 1f, 1f);
    public boolean selected;

    public ImageCell(ImageItem media) {
        this.media = media;
        Size size = media.size();
        this.width = size.getWidth();
        this.height = size.getHeight();
    }
}
