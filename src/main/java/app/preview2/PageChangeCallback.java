package app.preview2;

import androidx.viewpager2.widget.ViewPager2;

import com.media.images.preview.MultiImagesPreviewActivity;

/**
 * Keeps the preview's "n/N" counter on the page shown.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final MultiImagesPreviewActivity activity;

    public PageChangeCallback(MultiImagesPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.updateCounter(position);
    }
}
