/*
 * Shows resize results as a grid of square thumbnails in a RecyclerView. onCreateViewHolder
 * inflates each cell, captures the context, builds the shared Glide options and sets the cell's
 * height from the screen width and column count. onBindViewHolder then loads the result's URI into
 * the holder's thumbnail with those options, so binding relies on a holder having been created
 * first.
 */
package photo.resize;

import app.compress.ui.ImageResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import utils.AppUtils;

import com.media.images.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PhotoResultAdapter extends RecyclerView.Adapter {

    public ArrayList<ImageResult> items;
    /**
     * Number of grid columns; it must be set above zero before the first holder is created, since
     * it divides the usable width.
     */
    public int columns;
    public Context context;

    public RequestOptions requestOptions;

    @Override
    public int getItemCount() {
        // A null list reads as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbViewHolder thumbHolder = (ThumbViewHolder) holder;

        ImageResult item = items.get(position);
        final Uri uri = item.uri;

        Glide.with(this.context).load(uri).apply(requestOptions).into(thumbHolder.thumbnail);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        context = parent.getContext();

        // Gray drawables fill the cell while an image loads and when loading fails.
        requestOptions = new RequestOptions().error(new ColorDrawable(Color.GRAY)).placeholder(new ColorDrawable(Color.GRAY));
        View itemView;
        itemView = LayoutInflater.from(this.context).inflate(R.layout.fragment_list_image_result, parent, false);
        final View layout = itemView.findViewById(R.id.layout_image);

        //将Item高度定义与宽度一致，也就是宽度除以一个百分比然后获得一个高度，
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.grid_spacing);
        int screenWidth = (Integer) AppUtils.getScreenSize(context).first;
        // Example: a 1080 px screen, 12 px spacing and 3 columns give (1080 - 24) / 3 = 352 px.
        int itemWidth = (screenWidth - spacing * 2) / columns;
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.height = itemWidth;
        layout.setLayoutParams(layoutParams);

        final ThumbViewHolder recyclerViewHolder = new ThumbViewHolder(itemView);

        // The thumbnail field is filled in after construction, and onBindViewHolder reads it.
        recyclerViewHolder.thumbnail = itemView.findViewById(R.id.image_thumbnail);

        return recyclerViewHolder;
    }
}
