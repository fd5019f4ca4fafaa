/*
 * Looks up one view of a PhotoDetailsActivity per instance, chosen by the index given at
 * construction, and returns it when invoked as a no-argument Kotlin function. Each invoke calls
 * findViewById again and keeps nothing.
 */
package app.preview2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import com.media.images.R;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.media.images.preview.PhotoDetailsActivity;

public final class PhotoDetailsViewFinder extends Lambda implements Function0 {

    public final int index;

    public final PhotoDetailsActivity activity;

    public PhotoDetailsViewFinder(PhotoDetailsActivity photoDetailsActivity, int index) {
        // Arity 0 matches Function0.
        super(0);
        this.index = index;
        this.activity = photoDetailsActivity;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 6 map to their own ids, while 7 and any other value fall to the dimensions
        // text; an id missing from the current layout returns null.
        switch (this.index) {
            case 0:
                return (ImageView) this.activity.findViewById(R.id.previewFullButton);
            case 1:
                return (ImageView) this.activity.findViewById(R.id.details_close);
            case 2:
                return (LinearLayout) this.activity.findViewById(R.id.details_exif_layout);
            case 3:
                return (LinearLayout) this.activity.findViewById(R.id.details_gps_layout);
            case 4:
                return (TextView) this.activity.findViewById(R.id.details_name);
            case 5:
                return (TextView) this.activity.findViewById(R.id.details_unused_text);
            case 6:
                return (TextView) this.activity.findViewById(R.id.details_size);
            default:
                return (TextView) this.activity.findViewById(R.id.details_dimensions);
        }
    }
}
