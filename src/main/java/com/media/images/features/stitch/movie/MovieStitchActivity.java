/*
 * Builds the movie-line stitching screen from at least two image items passed under "_data_list",
 * wrapping each in an ImageCell and showing them in a vertical RecyclerView. initContent fills the
 * adapter's list before the adapter is attached. It then adds item spacing, drag handling through
 * an ItemTouchHelper built on dragCallback, and a StitchScrollListener. showPopup is a static
 * helper that stores the tapped position in selectedPosition and opens a popup centred under that
 * item, moving it above the item when it would run past the screen bottom.
 */
package com.media.images.features.stitch.movie;

import kotlin.jvm.internal.Intrinsics;

import base.BaseActivity;

import app.web.ViewBinder;

import app.stitch.ImageAdapter;
import moviestitch.StitchDragCallback;
import app.stitch.ImageCell;
import moviestitch.StitchItemListener;
import moviestitch.StitchScrollListener;

import app.util.ListenerAdapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.media.images.R;

import decoration.SpacingItemDecoration;

import utils.AppUtils;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.ArrayList;

import model.ImageItem;

// 电影台词拼接
public final class MovieStitchActivity extends BaseActivity {

    /**
     * Resolved once, on the first getValue, so every getRecyclerView call returns the same view.
     */
    public final Lazy recyclerViewLazy = LazyKt.lazy(new ViewBinder(this, 5));
    public ImageAdapter stitchAdapter;
    public ItemTouchHelper touchHelper;
    public PopupWindow popupWindow;
    /**
     * Stays -1 until showPopup stores the position of the item whose popup was opened.
     */
    public int selectedPosition = -1;

    public final StitchDragCallback dragCallback = new StitchDragCallback(this);

    @Override
    public final @LayoutRes int getLayoutId() {
        return R.layout.activity_movie_stitch;
    }

    @Override
    public final void initContent() {
        // A missing list, or one holding a single image, leaves nothing to stitch, so the screen
        // closes before any view setup.
        ArrayList dataList = getIntent().getParcelableArrayListExtra("_data_list");
        if (dataList == null || dataList.size() < 2) {
            finish();
            return;
        }

        setupToolbar();
        setTitle("电影台词拼接");

        stitchAdapter = new ImageAdapter();
        stitchAdapter.listener = new StitchItemListener(this);
        stitchAdapter.activityRef = new ListenerAdapter(8, this);

        final ArrayList stitchItems = new ArrayList();
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            final ImageItem imageItem = (ImageItem) dataList.get(i);
            // A null element in the extra list throws here instead of producing an empty cell.
            Intrinsics.checkNotNull(imageItem);

            final ImageCell stitchItem = new ImageCell(imageItem);
            // Only the first cell keeps a top crop of 0; every later one starts at 0.8, so three
            // images give tops 0.0, 0.8 and 0.8.
            stitchItem.cropRect.top = i == 0 ? 0.0F : 0.8F;
            stitchItems.add(stitchItem);
        }

        final ImageAdapter adapter = this.stitchAdapter;
        if (adapter != null) {
            // The list is cleared and refilled in place; no change notification is needed because
            // the adapter is only attached further down.
            final ArrayList items = adapter.items;
            items.clear();
            items.addAll(stitchItems);
        }

        getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        getRecyclerView().setItemAnimator(null);
        getRecyclerView().addItemDecoration(new SpacingItemDecoration(AppUtils.dpToPx(this, 100.0F)));
        touchHelper = new ItemTouchHelper(dragCallback);
        // The touch helper is attached before the adapter is set, so rows can be dragged as soon
        // as they appear.
        touchHelper.attachToRecyclerView(getRecyclerView());
        getRecyclerView().setAdapter(stitchAdapter);
        getRecyclerView().addOnScrollListener(new StitchScrollListener(this));
    }

    public static final void showPopup(final MovieStitchActivity activity, final View view, final int position) {
        activity.selectedPosition = position;
        final View popupView = LayoutInflater.from(activity).inflate(R.layout.dialog_popup_layout, null);
        Intrinsics.checkNotNullExpressionValue(popupView, "inflate(...)");

        activity.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        activity.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final PopupWindow createdPopup = activity.popupWindow;
        if (createdPopup != null) {
            createdPopup.setAnimationStyle(R.style.PopupAnimation);
        }

        // The popup view has not been laid out yet, so it is measured with unspecified specs to
        // get its natural size for the position maths.
        popupView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        final int width = popupView.getMeasuredWidth();
        final int height = popupView.getMeasuredHeight();

        final int[] screenLocation = new int[2];
        view.getLocationOnScreen(screenLocation);
        // Example: an item at left 40 and width 1000 with a popup 200 wide gives x = 40 + (1000 -
        // 200) / 2 = 440.
        final int itemLeft = screenLocation[0];
        final int itemTop = screenLocation[1];
        final int itemWidth = view.getWidth();
        final int itemHeight = view.getHeight();

        // Calculate x position (center horizontally)
        int x = itemLeft + (itemWidth - width) / 2;

        // Calculate y position (show below the item)
        int y = itemTop + itemHeight;

        // Check if popup would go beyond screen bottom
        final Integer screenHeight = (Integer) AppUtils.getScreenSize(activity).second;
        Intrinsics.checkNotNull(screenHeight);
        int screenHeightInt = screenHeight.intValue();
        // Example: item top 2000, item height 300, popup height 150 and screen height 2340 give y
        // = 2300; 2450 exceeds 2340, so y becomes 1850 and the popup sits above the item.
        if (y + height > screenHeightInt) {
            y = itemTop - height;
        }

        final PopupWindow shownPopup = activity.popupWindow;
        if (shownPopup != null) {
            // With NO_GRAVITY, x and y are taken as screen coordinates, and view only supplies the
            // window to attach to.
            shownPopup.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
        }
    }

    public final RecyclerView getRecyclerView() {
        final Object value = this.recyclerViewLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (RecyclerView) value;
    }
}
