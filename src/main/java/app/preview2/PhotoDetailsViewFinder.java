package app.preview2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.media.images.preview.PhotoDetailsActivity;

/**
 * Lazy view lookup for the photo details screen. Indices 0 to 6 map to fixed ids, and any higher
 * index yields the last TextView. Each cast must match the layout.
 */
public final class PhotoDetailsViewFinder extends Lambda implements Function0 {

    public final int index;

    public final PhotoDetailsActivity activity;

    public PhotoDetailsViewFinder(PhotoDetailsActivity photoDetailsActivity, int index) {
        super(0);
        this.index = index;
        this.activity = photoDetailsActivity;
    }

    @Override // H3.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return (ImageView) this.activity.findViewById(2131362117);
            case 1:
                return (ImageView) this.activity.findViewById(2131362118);
            case 2:
                return (LinearLayout) this.activity.findViewById(2131362042);
            case 3:
                return (LinearLayout) this.activity.findViewById(2131362070);
            case 4:
                return (TextView) this.activity.findViewById(2131362507);
            case 5:
                return (TextView) this.activity.findViewById(2131362521);
            case 6:
                return (TextView) this.activity.findViewById(2131362523);
            default:
                return (TextView) this.activity.findViewById(2131362541);
        }
    }
}
