/*
 * Binds image items into a three-column grid in which each cell shows a name, a thumbnail loaded
 * through Glide and an action button. onCreateViewHolder records the parent's context and derives
 * a square cell height from the screen width. onBindViewHolder then reuses that context for image
 * loading and attaches one listener to the cell and another to its action button. When items is
 * null the grid is empty.
 */
package app.preview;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belvetro.imagetojpg.R;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import java.util.ArrayList;

import app.ui.handlers.ClickListener;
import model.ImageItem;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLog;

public final class ImageGridAdapter extends RecyclerView.Adapter {
    /**
     * columns is used only in the cell-size formula; the grid's actual column count comes from the
     * layout manager that PreviewFragment sets.
     */
    public final int columns = 3;
    public final int spacing;

    public ArrayList<ImageItem> items;

    public FragmentHolder listener;

    public Context context;

    public ImageGridAdapter(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArrayList<ImageItem> items = this.items;
        ImageItem item = items != null ? (ImageItem) items.get(i) : null;

        // An item with no name is shown with an empty label.
        String name = item != null ? item.name : null;
        if (name == null) {
            name = "";
        }

        holder.nameView.setText(name);
        // Glide loading is skipped when ActivityCompatHelper rejects the stored context, and the
        // thumbnail then keeps whatever it showed before.
        if (ActivityCompatHelper.assertValidRequest(this.context)) {
            Intrinsics.checkNotNull(this.context);
            Context context = this.context;
            Uri uri = item != null ? item.uri : null;
            RequestBuilder request = Glide.with(context).load(uri);
            Intrinsics.checkNotNull(holder.thumbnail);
            request.into(holder.thumbnail);
        }
        // The kind 0 listener opens the image preview at this holder's position. The action button
        // gets a separate listener carrying the item with kind 3.
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder, item, 0));
        ClickListener clickListener = new ClickListener(this, 3, item);
        holder.actionButton.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The context saved here is read later by onBindViewHolder, so binding relies on at least
        // one view holder having been created first.
        this.context = viewGroup.getContext();
        Context parentContext = viewGroup.getContext();

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.layout_list_item_2, viewGroup, false
        );

        WindowManager windowManager = (WindowManager) parentContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }

        Pair<Integer, Integer> size = new Pair<>(displayMetrics.widthPixels, displayMetrics.heightPixels);

        // The screen width minus the spacing for all columns is split evenly, with integer
        // division. For example, width 1080 and spacing 11 give (1080 - 33) / 3 = 349 pixels.
        int min = (size.first - spacing * columns) / columns;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        int w = min;
        int h = min;

        AppLog.debug("image size -> " + " w:" + w + " h:" + h);

        // A width of -1 is MATCH_PARENT, so the cell fills its grid column while the height is
        // fixed to the computed side; w is used only in the log line.
        layoutParams.width = -1;
        layoutParams.height = h;
        view.setLayoutParams(layoutParams);
        return new ImageViewHolder(view);
    }
}
