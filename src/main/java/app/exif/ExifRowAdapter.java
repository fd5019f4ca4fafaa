/*
 * Shows a list of EXIF key/value pairs as row_exif rows and tints alternate rows.
 * onCreateViewHolder sets both row colors from the parent's context, and onBindViewHolder reads
 * them, so the colors come from the context of the most recently created holder. The list passed
 * in is held directly, not copied, so later changes to it show up through this adapter.
 */
package app.exif;

import com.media.images.R;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import model.ExifEntry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ExifRowAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public int oddRowColor;
    public int evenRowColor;

    public ExifRowAdapter(ArrayList entries) {
        this.items = entries;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        ExifRowViewHolder rowHolder = (ExifRowViewHolder) holder;
        Intrinsics.checkNotNullParameter(rowHolder, "holder");
        Object item = this.items.get(index);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        ExifEntry exifEntry = (ExifEntry) item;
        rowHolder.titleView.setText(exifEntry.key);
        rowHolder.valueView.setText(exifEntry.value);
        // Rows are tinted once both colors are set. Before the first onCreateViewHolder both are
        // 0, so nothing is tinted.
        if (this.oddRowColor != 0 && this.evenRowColor != 0) {
            // Position 0 and every other even position get evenRowColor. Position 3 gives 3 % 2 =
            // 1, so it gets oddRowColor.
            rowHolder.itemView.setBackgroundColor(index % 2 == 0 ? this.evenRowColor : this.oddRowColor);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        // -1 is the ARGB int 0xFFFFFFFF, opaque white. Because it is nonzero, it also passes the
        // tint check in binding.
        this.oddRowColor = -1;
        this.evenRowColor = ContextCompat.getColor(context, R.color.alpha_white_4);
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_exif, parent, false);
        Intrinsics.checkNotNull(rowView);
        return new ExifRowViewHolder(rowView);
    }
}
