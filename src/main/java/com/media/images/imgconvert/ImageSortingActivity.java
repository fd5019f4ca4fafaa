/*
 * Shows the image URIs passed in the "_data" extra as a vertical list that the user can reorder by
 * dragging, and returns that list under "_data_order" when the user goes back. initContent builds
 * the adapter around the incoming list and wires a drag-only ItemTouchHelper to the lazily bound
 * RecyclerView. onBackPressed reads the same imageUris field that the adapter was given.
 */
package com.media.images.imgconvert;

import com.media.images.R;
import app.web.ViewBinder;

import base.BaseActivity;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.convert.coroutines.DragSortCallback;
import app.convert.coroutines.ImageSortingDragCallback;

import app.media.ui.SelectedMediaAdapter;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.ui.touch.ItemTouchHelperCallback;

import java.util.ArrayList;

public final class ImageSortingActivity extends BaseActivity {
    public ArrayList<Uri> imageUris;
    public SelectedMediaAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    /**
     * The Lazy resolves the RecyclerView on its first getValue and returns that same object on
     * later calls, so the three lookups in initContent all reach one view.
     */
    public final Lazy recyclerViewLazy = LazyKt.lazy(new ViewBinder(this, 7));

    @Override
    public final int getLayoutId() {
        return R.layout.activity_image_sorting;
    }

    @Override
    public final void initContent() {
        setupToolbar();
        setTitle(R.string.sorting_title);
        Intent intent = getIntent();
        if (intent != null) {
            this.imageUris = intent.getParcelableArrayListExtra("_data");
        }
        ArrayList<Uri> list = this.imageUris;
        // Without a list there is nothing to sort, so the caller gets RESULT_CANCELED and the
        // screen closes before any view is touched.
        if (list == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ImageSortingDragCallback imageSortingDragCallback = new ImageSortingDragCallback(this);
        SelectedMediaAdapter selectedMediaAdapter = new SelectedMediaAdapter(list, imageSortingDragCallback);
        this.adapter = selectedMediaAdapter;
        ItemTouchHelperCallback dragSortCallback = new DragSortCallback(selectedMediaAdapter);
        // Only drag reorders rows; swiping rows away is turned off.
        dragSortCallback.swipeEnabled = false;
        dragSortCallback.dragEnabled = true;
        this.itemTouchHelper = new ItemTouchHelper(dragSortCallback);
        Object listForLayout = this.recyclerViewLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(listForLayout, "getValue(...)");
        ((RecyclerView) listForLayout).setLayoutManager(new LinearLayoutManager(this));
        Object listForAdapter = this.recyclerViewLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(listForAdapter, "getValue(...)");
        ((RecyclerView) listForAdapter).setAdapter(this.adapter);
        ItemTouchHelper itemTouchHelper = this.itemTouchHelper;
        if (itemTouchHelper != null) {
            Object listForDrag = this.recyclerViewLazy.getValue();
            Intrinsics.checkNotNullExpressionValue(listForDrag, "getValue(...)");
            itemTouchHelper.attachToRecyclerView((RecyclerView) listForDrag);
        }
    }

    @Override
    public final void onBackPressed() {
        ArrayList<Uri> orderedUris = this.imageUris;
        // An absent or empty list sets no result, so the caller keeps the activity default of
        // RESULT_CANCELED. super.onBackPressed then finishes the screen with whatever result was
        // set.
        if (orderedUris != null && orderedUris.size() > 0) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("_data_order", orderedUris);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }
}
