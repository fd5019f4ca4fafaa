/*
 * Shows a fixed, vertical list of image tools. bindViews resolves the RecyclerView through a lazy
 * ViewBinder and gives it a vertical LinearLayoutManager. It then builds nine ImageAction entries
 * from string and drawable resources and installs an ActionAdapter over them, together with an
 * IndexedActionListener bound to this fragment. The order in which entries are added is the order
 * on screen.
 */
package app.permission;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetro.imagetojpg.model.ImageAction;

import app.web.ViewBinder;

import app.actions.IndexedActionListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import com.belvetro.imagetojpg.R;

public final class ActionListFragment extends PermissionFragment {
  /**
   * Filled by the ViewBinder with selector 1 on the first getValue call. LazyKt.lazy caches that
   * result, so the later reads in bindViews get the same RecyclerView.
   */
  public final Lazy recyclerView;

  public ActionListFragment() {
    this.recyclerView = LazyKt.lazy(new ViewBinder(this, 1));
  }

  @Override
  public final int getLayoutId() {
    return R.layout.fragment_tools;
  }

  @Override
  public final void bindViews(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    // requireContext throws IllegalStateException when the fragment is not attached, so bindViews
    // must run while it is attached.
    Context context = requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
    // Each checkNotNullExpressionValue call throws at once if the value is null, so a layout
    // without the expected view fails here instead of at a later cast.
    Object recycler = this.recyclerView.getValue();
    Intrinsics.checkNotNullExpressionValue(recycler, "getValue(...)");
    ((RecyclerView) recycler).setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    Resources resources = getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
    // Insertion order is display order. The first ImageAction argument is a separate number, so
    // from top to bottom the rows carry 102, 104, 105, 101, 103, 106, 107, 108 and 109, not a
    // running sequence. Adding a tool means adding an entry here at the wanted position.
    ArrayList actions = new ArrayList();
    // Titles and descriptions come from resources, so they follow the device's current locale.
    // Each getString is null-checked before use.
    String cropToolTitle = resources.getString(R.string.tool_crop_title);
    Intrinsics.checkNotNullExpressionValue(cropToolTitle, "getString(...)");
    String cropToolDesc = resources.getString(R.string.tool_crop_desc);
    Intrinsics.checkNotNullExpressionValue(cropToolDesc, "getString(...)");
    // Each entry pairs its number with an icon drawable, a title and a description. The adapter
    // shows the last three.
    actions.add(new ImageAction(102, R.drawable.ic_tool_crop, cropToolTitle, cropToolDesc));
    String compressToolTitle = resources.getString(R.string.tool_compress_title);
    Intrinsics.checkNotNullExpressionValue(compressToolTitle, "getString(...)");
    String compressToolDesc = resources.getString(R.string.tool_compress_desc);
    Intrinsics.checkNotNullExpressionValue(compressToolDesc, "getString(...)");
    actions.add(new ImageAction(104, R.drawable.ic_tool_compress, compressToolTitle, compressToolDesc));
    String resizeToolTitle = resources.getString(R.string.tool_resize_title);
    Intrinsics.checkNotNullExpressionValue(resizeToolTitle, "getString(...)");
    String resizeToolDesc = resources.getString(R.string.tool_resize_desc);
    Intrinsics.checkNotNullExpressionValue(resizeToolDesc, "getString(...)");
    actions.add(new ImageAction(105, R.drawable.ic_tool_resize, resizeToolTitle, resizeToolDesc));
    String pickColorToolTitle = resources.getString(R.string.tool_pick_color_title);
    Intrinsics.checkNotNullExpressionValue(pickColorToolTitle, "getString(...)");
    String pickColorToolDesc = resources.getString(R.string.tool_pick_color_desc);
    Intrinsics.checkNotNullExpressionValue(pickColorToolDesc, "getString(...)");
    actions.add(new ImageAction(101, R.drawable.ic_tool_pick_color, pickColorToolTitle, pickColorToolDesc));
    String removeExifToolTitle = resources.getString(R.string.tool_remove_exif_title);
    Intrinsics.checkNotNullExpressionValue(removeExifToolTitle, "getString(...)");
    String removeExifToolDesc = resources.getString(R.string.tool_remove_exif_desc);
    Intrinsics.checkNotNullExpressionValue(removeExifToolDesc, "getString(...)");
    actions.add(new ImageAction(103, R.drawable.ic_tool_remove_exif, removeExifToolTitle, removeExifToolDesc));
    String compareToolTitle = resources.getString(R.string.tool_compare_title);
    Intrinsics.checkNotNullExpressionValue(compareToolTitle, "getString(...)");
    String compareToolDesc = resources.getString(R.string.tool_compare_desc);
    Intrinsics.checkNotNullExpressionValue(compareToolDesc, "getString(...)");
    actions.add(new ImageAction(106, R.drawable.ic_tool_compare, compareToolTitle, compareToolDesc));
    String longImageToolTitle = resources.getString(R.string.tool_long_image_title);
    Intrinsics.checkNotNullExpressionValue(longImageToolTitle, "getString(...)");
    String longImageToolDesc = resources.getString(R.string.tool_long_image_desc);
    Intrinsics.checkNotNullExpressionValue(longImageToolDesc, "getString(...)");
    actions.add(new ImageAction(107, R.drawable.ic_tool_long_image, longImageToolTitle, longImageToolDesc));
    String movieStitchToolTitle = resources.getString(R.string.tool_movie_stitch_title);
    Intrinsics.checkNotNullExpressionValue(movieStitchToolTitle, "getString(...)");
    String movieStitchToolDesc = resources.getString(R.string.tool_movie_stitch_desc);
    Intrinsics.checkNotNullExpressionValue(movieStitchToolDesc, "getString(...)");
    actions.add(new ImageAction(108, R.drawable.ic_tool_movie_stitch, movieStitchToolTitle, movieStitchToolDesc));
    String webCaptureToolTitle = resources.getString(R.string.tool_web_capture_title);
    Intrinsics.checkNotNullExpressionValue(webCaptureToolTitle, "getString(...)");
    String webCaptureToolDesc = resources.getString(R.string.tool_web_capture_desc);
    Intrinsics.checkNotNullExpressionValue(webCaptureToolDesc, "getString(...)");
    actions.add(new ImageAction(109, R.drawable.ic_tool_web_capture, webCaptureToolTitle, webCaptureToolDesc));
    // The listener is built with 5 and this fragment and is handed to the adapter with the list.
    IndexedActionListener indexedActionListener = new IndexedActionListener(5, this);
    // The adapter holds this ArrayList itself, not a copy. Changing it later requires notifying
    // the adapter.
    ActionAdapter actionAdapter = new ActionAdapter(actions, indexedActionListener);
    // Returns the RecyclerView cached by the first getValue above; no second lookup is made.
    Object recyclerValue = this.recyclerView.getValue();
    Intrinsics.checkNotNullExpressionValue(recyclerValue, "getValue(...)");
    ((RecyclerView) recyclerValue).setAdapter(actionAdapter);
  }
}
