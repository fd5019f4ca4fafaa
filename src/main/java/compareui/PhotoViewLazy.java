package compareui;

import com.media.images.R;
import com.media.images.features.compare.TwoImagesCompareActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Looks up one of the compare screen's two PhotoViews: index 0 the first, any other the second.
 */
public final class PhotoViewLazy extends Lambda implements Function0 {
    public final TwoImagesCompareActivity activity;
    public final int index;

    public PhotoViewLazy(TwoImagesCompareActivity activity, int index) {
        super(0);
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        return this.activity.findViewById(this.index == 0 ? R.id.compare_view_1 : R.id.compare_view_2);
    }
}
