/*
 * Looks up one view of MultiImagesPreviewActivity per instance, picked by the index given at
 * construction, and returns it when invoked as a no-argument function. Every invoke repeats
 * findViewById and caches nothing, so a missing id yields null each time.
 */
package app.preview2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import com.media.images.R;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.media.images.preview.MultiImagesPreviewActivity;

public final class ViewFinder extends Lambda implements Function0 {

    public final int index;

    public final MultiImagesPreviewActivity activity;

    public ViewFinder(MultiImagesPreviewActivity multiImagesPreviewActivity, int index) {
        super(0);
        this.index = index;
        this.activity = multiImagesPreviewActivity;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 7 each have their own id; 8 and any other index fall to the preview
        // ViewPager2.
        switch (this.index) {
            case 0:
                return (ImageView) this.activity.findViewById(R.id.preview_back);
            case 1:
                return (LinearLayout) this.activity.findViewById(R.id.preview_header);
            case 2:
                return (LinearLayout) this.activity.findViewById(R.id.preview_delete);
            case 3:
                return (LinearLayout) this.activity.findViewById(R.id.preview_info);
            case 4:
                return (LinearLayout) this.activity.findViewById(R.id.preview_rename);
            case 5:
                return (LinearLayout) this.activity.findViewById(R.id.preview_share);
            case 6:
                return (LinearLayout) this.activity.findViewById(R.id.preview_actions);
            case 7:
                return (TextView) this.activity.findViewById(R.id.preview_counter);
            default:
                // The default branch is the only one returning a ViewPager2, so a caller wanting
                // the pager must pass an index outside 0 to 7.
                return (ViewPager2) this.activity.findViewById(R.id.preview_pager);
        }
    }
}
