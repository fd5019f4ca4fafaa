/*
 * Feeds a RecyclerView from a list of ImageAction entries. onCreateViewHolder inflates an
 * item_tool row wrapped in an ActionViewHolder, and onBindViewHolder fills that row's icon, title
 * and description from the entry at the bound position. It then attaches a ClickListener built
 * from this adapter, the entry and its position. The list is held by reference, so the row count
 * always follows its current size.
 */
package app.permission;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetro.imagetojpg.model.ImageAction;

import app.ui.handlers.ClickListener;

import app.actions.IndexedActionListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import com.belvetro.imagetojpg.R;

public final class ActionAdapter extends RecyclerView.Adapter {
  /**
   * A raw list. Each element is cast to ImageAction at bind time, so any other element type throws
   * ClassCastException there.
   */
  public final ArrayList actions;
  public final IndexedActionListener actionListener;

  public ActionAdapter(ArrayList actions, IndexedActionListener indexedActionListener) {
    this.actions = actions;
    this.actionListener = indexedActionListener;
  }

  @Override
  public final int getItemCount() {
    return this.actions.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    ActionViewHolder holder = (ActionViewHolder) viewHolder;
    Intrinsics.checkNotNullParameter(holder, "holder");
    Object entry = this.actions.get(i);
    Intrinsics.checkNotNullExpressionValue(entry, "get(...)");
    ImageAction imageAction = (ImageAction) entry;
    holder.icon.setImageResource(imageAction.getIcon());
    holder.title.setText(imageAction.getTitle());
    holder.description.setText(imageAction.getDesc());
    // The position is captured at bind time, so the listener keeps the index the row had when it
    // was last bound.
    holder.itemView.setOnClickListener(new ClickListener(this, imageAction, i, 2));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    Intrinsics.checkNotNullParameter(viewGroup, "p0");
    int type = ActionViewHolder.TYPE_ITEM;
    // attachToRoot is false because RecyclerView adds the row itself. The parent is passed so the
    // row's layout params are resolved against it.
    View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tool, viewGroup, false);
    Intrinsics.checkNotNull(itemView);
    return new ActionViewHolder(itemView);
  }
}
