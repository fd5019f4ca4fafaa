/*
 * Zero-argument Kotlin function that looks up one view of the result activity by a fixed index.
 * Each index from 0 to 5 maps to its own view id, and every other index maps to the path text
 * view.
 */
package app.mediainfo;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.media.images.R;
import com.media.images.ui.ResultDisplayActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResultViewLookup extends Lambda implements Function0 {
    public final ResultDisplayActivity activity;

    /**
     * The 0 passed to super is the function's arity, matching Function0.
     */
    public ResultViewLookup(ResultDisplayActivity resultDisplayActivity, int viewIndex) {
        super(0);
        this.viewIndex = viewIndex;
        this.activity = resultDisplayActivity;
    }

   @Override
   public final Object invoke() {
        // Every invoke call searches again; this method holds no cache. The result is null if the
        // activity has no view with that id.
        switch(this.viewIndex) {
            case 0:
                // Each cast checks the found view's class, so a view of a different type under
                // that id throws ClassCastException.
                return (MaterialButton) this.activity.findViewById(R.id.result_open_button);

            case 1:
                return (MaterialButton) this.activity.findViewById(R.id.result_share_button);

            case 2:
                return (ShapeableImageView) this.activity.findViewById(R.id.previewFullButton);

            case 3:
                return (ImageView) this.activity.findViewById(R.id.result_rename_icon);

            case 4:
                return (RecyclerView) this.activity.findViewById(R.id.result_thumbnails);

            case 5:
                return (TextView) this.activity.findViewById(R.id.result_summary_text);

            default:
                return (TextView) this.activity.findViewById(R.id.result_path_text);
        }
    }

   public final int viewIndex;
}
