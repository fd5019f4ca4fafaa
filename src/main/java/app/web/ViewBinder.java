/*
 * Kotlin zero-argument function that, when invoked, finds one view in the owner by casting the
 * owner to the screen class that matches kind. The lookup runs on every call with no caching, so
 * it must be invoked after the owner's layout exists. An owner whose class does not match its kind
 * throws ClassCastException.
 */
package app.web;

import android.webkit.WebView;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetro.imagetojpg.ui.WebActivity;
import com.belvetro.imagetojpg.ui.settings.SettingsStorageActivity;
import com.media.images.R;
import com.media.images.features.result.ImageResultActivity;
import com.media.images.features.stitch.movie.MovieStitchActivity;
import com.media.images.imgconvert.ImageSortingActivity;

import app.permission.ActionListFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewBinder extends Lambda implements Function0 {
    public final int kind;
    public final LifecycleOwner owner;

    public ViewBinder(LifecycleOwner owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    // kind selects which owner type is looked up and which view it returns
    @Override
    public final Object invoke() {
        // Kinds above 5, and negative ones, fall to the default branch. Kinds 3 and 6 were never
        // built and are gone.
        switch (kind) {
            case 0:
                return (WebView) ((WebActivity) owner).findViewById(R.id.web_view);
            case 1:
                // requireView throws IllegalStateException if the fragment has no view yet,
                // whereas the activity branches return null from findViewById when the id is
                // absent.
                return (RecyclerView) ((ActionListFragment) owner).requireView().findViewById(R.id.recycler_list);
            case 2:
                return (RecyclerView) ((SettingsStorageActivity) owner).findViewById(R.id.recycler_list);
            case 4:
                return (ImageView) ((ImageResultActivity) owner).findViewById(R.id.image_result_view);
            case 5:
                return (RecyclerView) ((MovieStitchActivity) owner).findViewById(R.id.rvMovieStitch);
            default:
                return (RecyclerView) ((ImageSortingActivity) owner).findViewById(R.id.recycler_list);
        }
    }
}
