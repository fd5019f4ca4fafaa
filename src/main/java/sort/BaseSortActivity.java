/*
 * Sort screen on BaseActivity: initContent reads the list, then wires an adapter, a drag-only
 * ItemTouchHelperCallback and an ItemTouchHelper onto a grid whose column count comes from the
 * adapter. The items list given to the adapter is the same one sent back on leaving, so the result
 * holds whatever order it has when the screen closes. The toolbar's home button goes through
 * onBackPressed, so both ways out return the result.
 */
package sort;

import android.content.Intent;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.media.images.R;

import java.util.ArrayList;

import app.movie.StitchItem;
import app.movie.StitchItemAdapter;
import app.ui.touch.ItemTouchHelperCallback;
import base.BaseActivity;
import drag.DragCallback;

/**
 * A grid of the stitch items passed in "_data_list". A long press drags an item to a new place;
 * leaving the screen returns the new order under "_data_list" with RESULT_OK.
 */
public abstract class BaseSortActivity extends BaseActivity {
    public ArrayList<StitchItem> items;
    public StitchItemAdapter adapter;
    public ItemTouchHelper touchHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stitch_sort;
    }

    @Override
    public void initContent() {
        setupToolbar();
        setTitle(R.string.stitch_sort_title);
        items = getIntent().getParcelableArrayListExtra("_data_list");
        // Nothing to sort: the screen closes as cancelled.
        if (items == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The DragCallback gets this activity, while touchHelper is assigned only a few lines
        // below, before the list is attached.
        adapter = new StitchItemAdapter(items, new DragCallback(this));
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(adapter);
        // Swipe is turned off so the only gesture the helper handles is dragging.
        callback.swipeEnabled = false;
        callback.dragEnabled = true;
        touchHelper = new ItemTouchHelper(callback);
        RecyclerView recyclerView = findViewById(R.id.rvStitchSort);
        recyclerView.setLayoutManager(new GridLayoutManager(this, adapter.spanCount));
        recyclerView.setAdapter(adapter);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An empty or missing list sets no result, so the screen closes with RESULT_CANCELED
        // unless a result was set earlier.
        if (items != null && items.size() > 0) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("_data_list", items);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }
}
