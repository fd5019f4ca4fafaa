/*
 * Shows the images passed under "_data" in a vertical list that can be reordered by dragging, with
 * swiping turned off. The sort menu item sends the current list to ImageSortingActivity. An OK
 * result for request 1000 replaces the adapter's items with the returned "_data_order" list. The
 * submit button is handled by a ClickHandler built with this activity.
 */
package com.media.images.imgconvert;

import kotlin.jvm.internal.Intrinsics;

import base.BaseActivity;

import app.convert.coroutines.DragSortCallback;
import app.convert.coroutines.PrepareDragCallback;
import app.media.ui.MediaGridAdapter;
import app.pdf.ClickHandler;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.media.images.R;

import app.ui.touch.ItemTouchHelperCallback;

import java.util.ArrayList;

// 准备转换的图片列表
public final class ConvertPrepareActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public Button submitButton;
    /**
     * Holds the list on screen; both the intent list and the sort result are written into its
     * items.
     */
    public MediaGridAdapter imageAdapter;
    public ItemTouchHelper touchHelper;

    @Override
    public final @LayoutRes int getLayoutId() {
        return R.layout.activity_convert_prepare;
    }

    @Override
    public final void initContent() {
        setupToolbar();
        setTitle(R.string.title_prepare_convert);

        this.submitButton = findViewById(R.id.button_submit);

        // 初始化adapter
        this.imageAdapter = new MediaGridAdapter(new PrepareDragCallback(this));

        // ItemTouchHelper设置
        ItemTouchHelperCallback callback = new DragSortCallback(this.imageAdapter);
        // Drag reordering is on and swiping is off for this list.
        callback.swipeEnabled = false;
        callback.dragEnabled = true;
        this.touchHelper = new ItemTouchHelper(callback);

        this.recyclerView = findViewById(R.id.recycler_view);
        // Each use of a looked-up view is guarded because findViewById returns null when the
        // layout has no such id.
        if (this.recyclerView != null) {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(this.imageAdapter);
        }
        ItemTouchHelper helper = this.touchHelper;
        if (helper != null) {
            helper.attachToRecyclerView(this.recyclerView);
        }

        Intent intent = this.getIntent();
        if (intent != null) {
            ArrayList imageItems = intent.getParcelableArrayListExtra("_data");
            // A missing or empty list leaves the adapter with the items it was created with.
            if (imageItems != null && imageItems.size() > 0) {
                MediaGridAdapter adapter = this.imageAdapter;
                Intrinsics.checkNotNull(adapter);
                adapter.items = imageItems;
                // notifyDataSetChanged redraws every row after the list is swapped.
                adapter.notifyDataSetChanged();
            }
        }

        if (this.submitButton != null) {
            this.submitButton.setOnClickListener(new ClickHandler(3, this));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_prepare, menu);
        return true;
    }

    /**
     * The sort item hands the list to the sorting screen, whose order comes back as request 1000.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.prepare_sort) {
            Intent intent = new Intent(this, ImageSortingActivity.class);
            // Sends adapter.items as it stands at the moment the menu item is picked.
            intent.putParcelableArrayListExtra("_data", this.imageAdapter.items);
            startActivityForResult(intent, 1000);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result that carries data is applied; a cancelled sort keeps the current
        // order.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            ArrayList orderedUris = data.getParcelableArrayListExtra("_data_order");
            // 更新adapter数据
            MediaGridAdapter adapter = this.imageAdapter;
            Intrinsics.checkNotNull(adapter);
            adapter.items = orderedUris;
            adapter.notifyDataSetChanged();
        }
        // super runs for every result, so other request codes still reach the base handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
