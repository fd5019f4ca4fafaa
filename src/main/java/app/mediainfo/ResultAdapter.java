/*
 * Binds a list of MediaEntry results to grid cells. Each cell shows a Glide-loaded thumbnail of
 * the entry's uri and an uppercase label taken from its MIME type. The Context is captured when a
 * holder is first created and then used while binding. Each cell's click is routed through a
 * ClickListener built with this adapter, the code 10 and the holder.
 */
package app.mediainfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.media.images.R;

import app.ui.handlers.ClickListener;
import listeners.ResultClickListener;
import logging.AppLog;
import model.MediaEntry;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class ResultAdapter extends RecyclerView.Adapter {
    public final ArrayList results;
    /**
     * Null until onCreateViewHolder runs; while it is null, binding hides the label and skips the
     * image load.
     */
    public Context context;
    public ResultClickListener clickListener;

    public ResultAdapter(ArrayList results) {
        super();
        this.results = results;
    }

    @Override
    public int getItemCount() {
        return this.results.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultViewHolder viewHolder = (ResultViewHolder) holder;
        MediaEntry entry = (MediaEntry) this.results.get(position);

        // the label shows the subtype part of the MIME type, e.g. "png" of "image/png"
        String mime = "";
        if (this.context != null) {
            String mimeType = entry.info.mimeType;
            if (mimeType == null) {
                mimeType = "";
            }
            // Edge cases: "image/" has nothing after the slash, and a type without any slash gives
            // -1. Both leave the label empty, so it is hidden.
            int idx = StringsKt.indexOf(mimeType, "/", 0, false);
            if (idx != -1 && idx + 1 < mimeType.length()) {
                try {
                    mime = mimeType.subSequence(idx + 1, mimeType.length()).toString();
                } catch (Exception ex) {
                    AppLog.error("mimeType.subSequence failed: " + ex.getMessage());
                }
            }
        }

        if (mime.length() == 0)
        {
            viewHolder.title.setVisibility(View.GONE);
        } else {
            viewHolder.title.setVisibility(View.VISIBLE);
            // need TEXT UPPERCASE
            String upper = mime.toUpperCase(Locale.ROOT);
            viewHolder.title.setText(upper);
        }

        Context current = this.context;
        // The thumbnail is only requested when the helper accepts the context, so an unaccepted
        // context leaves the view without a new image.
        if (ActivityCompatHelper.assertValidRequest(current)) {
            RequestBuilder request = Glide
                    .with(current)
                    .load(entry.uri);
            request.into(viewHolder.thumbnail);
        }

        // A new listener is set on every bind, replacing the one from this recycled view's
        // previous position.
        ClickListener clickListener = new ClickListener(this, 10, viewHolder);
        viewHolder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // The incoming type is overwritten, so every holder uses the same layout.
        viewType = ResultViewHolder.DEFAULT_VIEW_TYPE;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_no_file, parent, false);
        return new ResultViewHolder(itemView);
    }

}
