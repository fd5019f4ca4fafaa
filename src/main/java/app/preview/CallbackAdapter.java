/*
 * Routes four unrelated UI callbacks through one object that holds a single owner reference. A
 * stitch-activity result feeds the picked URIs into the activity's stitch layout, a photo tap
 * flips the preview's toolbar and action panel together, a navigation selection switches the main
 * pager page, and tab setup labels each tab from a list of pairs. No method keeps state between
 * calls: each one reads owner afresh and casts it to the type it needs.
 */
package app.preview;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.belvetro.imagetojpg.MainActivity;
import com.belvetro.imagetojpg.R;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.media.images.features.stitch.movie.MovieStitch2Activity;
import com.media.images.preview.MultiImagesPreviewActivity;
import com.media.images.widget.StitchLinearLayout;

import java.util.ArrayList;

import app.preview2.PreviewAdapter;
import app.preview2.PreviewResultHandler;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLog;

/**
 * One class backs several callbacks, and owner's type depends on which one runs: a
 * MovieStitch2Activity for onActivityResult, a PreviewAdapter for onPhotoTap, the MainActivity for
 * onNavigationItemSelected and the tab list (title pairs) for onConfigureTab. The wrong owner type
 * fails with ClassCastException.
 */
public final class CallbackAdapter implements ActivityResultCallback, OnPhotoTapListener, NavigationBarView.OnItemSelectedListener, TabLayoutMediator.TabConfigurationStrategy {
    public final Object owner;
    public CallbackAdapter(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object output) {
        ActivityResult result = (ActivityResult) output;
        int i = MovieStitch2Activity.DEFAULT_MODE;
        // The owner is cast before the result code is checked, so a wrong owner type throws even
        // for a cancelled result.
        MovieStitch2Activity this$0 = (MovieStitch2Activity) this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A cancelled result, or one that carries no data intent, leaves the stitch layout
        // unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                // The picked URIs arrive under the "_data_list" extra. A missing list is treated
                // as empty, so the size check below takes the logging branch instead of failing.
                ArrayList pickedUris = intent.getParcelableArrayListExtra("_data_list");
                if (pickedUris == null) {
                    pickedUris = new ArrayList<>();
                }
                if (pickedUris.size() > 0) {
                    // The layout field can be null, and in that case the picked URIs are dropped
                    // without an error.
                    StitchLinearLayout stitchLayout = this$0.itemLayout;
                    if (stitchLayout != null) {
                        stitchLayout.setData(pickedUris);
                    }
                } else {
                    AppLog.debug("sortLauncher result is empty.");
                }
            }
        }
    }

    @Override
    public void onPhotoTap(ImageView imageView, float x, float y) {
        PreviewAdapter previewAdapter = (PreviewAdapter) this.owner;
        Intrinsics.checkNotNullParameter(previewAdapter, "this$0");
        PreviewResultHandler previewResultHandler = previewAdapter.listener;
        // With no result handler attached to the adapter, a tap does nothing.
        if (previewResultHandler != null) {
            MultiImagesPreviewActivity multiImagesPreviewActivity = previewResultHandler.activity;
            Object toolbarPanelView = multiImagesPreviewActivity.toolbarPanel.getValue();
            Intrinsics.checkNotNullExpressionValue(toolbarPanelView, "getValue(...)");

            // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE. A visible toolbar therefore
            // yields 4 and a hidden one yields 0. For example, with the toolbar showing,
            // visibility becomes 4, the toolbar is set INVISIBLE and the action panel gets 4 as
            // well.
            int visibility = ((LinearLayout) toolbarPanelView).getVisibility() == 0 ? 4 : 0;

            if (visibility == 4) {
                Object hiddenToolbar = multiImagesPreviewActivity.toolbarPanel.getValue();
                Intrinsics.checkNotNullExpressionValue(hiddenToolbar, "getValue(...)");
                ((LinearLayout) hiddenToolbar).setVisibility(View.INVISIBLE);
            } else {
                Object shownToolbar = multiImagesPreviewActivity.toolbarPanel.getValue();
                Intrinsics.checkNotNullExpressionValue(shownToolbar, "getValue(...)");
                ((LinearLayout) shownToolbar).setVisibility(View.VISIBLE);
            }

            // The action panel takes the same computed value, so after every tap both panels share
            // one visibility.
            Object actionPanel = multiImagesPreviewActivity.actionPanel.getValue();
            Intrinsics.checkNotNullExpressionValue(actionPanel, "getValue(...)");
            ((LinearLayout) actionPanel).setVisibility(visibility);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The main screen's pages follow the menu: home at 0, tools at 1.
        MainActivity mainActivity = (MainActivity) this.owner;
        // Every item other than nav_tools maps to page 0. Smooth scrolling is off, so the page
        // changes without an animation.
        mainActivity.getViewPager().setCurrentItem(item.getItemId() == R.id.nav_tools ? 1 : 0, false);
        // Returning true tells the navigation bar to show the tapped item as selected.
        return true;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Each tab shows the title half of its (format, title) pair.
        Pair tabInfo = (Pair) ((ArrayList) this.owner).get(position);
        // The position indexes the list directly, so the list needs at least as many entries as
        // there are tabs, and each second element must be a CharSequence.
        tab.setText((CharSequence) tabInfo.getSecond());
    }
}
