/*
 * Looks up one view of the conversion result screen, chosen by an index fixed at construction.
 * Each call to invoke runs findViewById again, casting to the widget type that index is expected
 * to hold. If the layout holds a different widget under that id, the cast throws
 * ClassCastException.
 */
package app.convert.coroutines;

import com.media.images.R;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.media.images.imgconvert.ConvertResultActivity;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResultViewLookup extends Lambda implements Function0 {
    /**
     * 0 open, 1 share, 2 full preview image, 3 rename icon, 4 info layout, 5 loading layout, 6
     * progress box, 7 progress bar, 8 thumbnails, 9 summary, 10 path; any other value gives the
     * footer text.
     */
    public final int index;
    public final ConvertResultActivity activity;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return (MaterialButton) this.activity.findViewById(R.id.result_open_button);
            case 1:
                return (MaterialButton) this.activity.findViewById(R.id.result_share_button);
            case 2:
                return (ShapeableImageView) this.activity.findViewById(R.id.previewFullButton);
            case 3:
                return (ImageView) this.activity.findViewById(R.id.result_rename_icon);
            case 4:
                return (LinearLayout) this.activity.findViewById(R.id.result_info_layout);
            case 5:
                return (FrameLayout) this.activity.findViewById(R.id.result_loading_layout);
            case 6:
                // The progress box is returned as a plain View without a cast.
                return this.activity.findViewById(R.id.result_progress_box);
            case 7:
                return (CircularProgressBar) this.activity.findViewById(R.id.result_progress_bar);
            case 8:
                return (RecyclerView) this.activity.findViewById(R.id.result_thumbnails);
            case 9:
                return (TextView) this.activity.findViewById(R.id.result_summary_text);
            case 10:
                return (TextView) this.activity.findViewById(R.id.result_path_text);
            default:
                // Index 11, or any value outside 0 to 10, returns the footer text view.
                return (TextView) this.activity.findViewById(R.id.result_footer_text);
        }
    }

    public ResultViewLookup(ConvertResultActivity convertResultActivity, int viewIndex) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.index = viewIndex;
        this.activity = convertResultActivity;
    }
}
