/*
 * Shows a list of SettingsStorageModel entries in a RecyclerView, each as a row with icon, name
 * and description and a divider between rows. onCreateViewHolder inflates one layout for every row
 * and wraps it in StorageViewHolder. onBindViewHolder fills that holder from the entry at the same
 * position.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetro.imagetojpg.model.SettingsStorageModel;

import java.util.ArrayList;
import com.belvetro.imagetojpg.R;

public final class StorageAdapter extends RecyclerView.Adapter {
    /**
     * Stored as given by the constructor; entries must be SettingsStorageModel or binding throws
     * ClassCastException, and later changes show only after a notify call.
     */
    public final ArrayList items;

    public StorageAdapter(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StorageViewHolder holder = (StorageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object entry = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(entry, "get(...)");
        SettingsStorageModel settingsStorageModel = (SettingsStorageModel) entry;
        holder.icon.setImageResource(settingsStorageModel.getIcon());
        holder.title.setText(settingsStorageModel.getName());
        holder.description.setText(settingsStorageModel.getDesc());
        // The last row hides its divider; with 3 items that is position 2. INVISIBLE keeps the row
        // height equal to the others.
        holder.divider.setVisibility(position == this.items.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        int rowType = StorageViewHolder.viewType;
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the item layout's layout params apply.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_storage, viewGroup, false);
        Intrinsics.checkNotNull(itemView);
        return new StorageViewHolder(itemView);
    }
}
