/*
 * Supplies one of two views of the remove-EXIF activity as a no-argument Kotlin function, with the
 * index fixed at construction deciding which view.
 */
package app.exif;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.media.images.R;
import com.media.images.exif.RemoveExifActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewLookup extends Lambda implements Function0 {
    public final int index;
    public final RemoveExifActivity activity;

    public ActivityViewLookup(RemoveExifActivity activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Only index 0 yields the remove button, and any other index yields the recycler view.
        // Each call does a fresh findViewById and casts the result to the expected type.
        switch (this.index) {
            case 0:
                return (MaterialButton) this.activity.findViewById(R.id.remove_exif_btn);
            default:
                return (RecyclerView) this.activity.findViewById(R.id.recyclerview);
        }
    }
}
