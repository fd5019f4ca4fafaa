/*
 * Holds the icon, title and description views of one item_tool row. They are looked up once, when
 * the holder is created, so binding a row only has to set their content.
 */
package app.permission;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetro.imagetojpg.R;

import kotlin.jvm.internal.Intrinsics;

public final class ActionViewHolder extends RecyclerView.ViewHolder {
  /**
   * Always 0. It is set in the static initializer.
   */
  public static final int TYPE_ITEM;
  public final ImageView icon;
  public final TextView title;
  public final TextView description;

  static {
    TYPE_ITEM = 0;
  }

  public ActionViewHolder(View view) {
    super(view);
    // The icon_layout view is found, null-checked and cast to FrameLayout but is not kept. A row
    // layout without that id, or with another view type there, still fails here.
    View iconLayoutView = view.findViewById(R.id.icon_layout);
    Intrinsics.checkNotNullExpressionValue(iconLayoutView, "findViewById(...)");
    FrameLayout iconLayout = (FrameLayout) iconLayoutView;
    // Each lookup throws if its id is missing and throws ClassCastException if the view has the
    // wrong type. Either way, construction fails before the holder can be bound.
    View iconView = view.findViewById(R.id.icon);
    Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
    this.icon = (ImageView) iconView;
    View titleView = view.findViewById(R.id.title);
    Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
    this.title = (TextView) titleView;
    View descView = view.findViewById(R.id.desc);
    Intrinsics.checkNotNullExpressionValue(descView, "findViewById(...)");
    this.description = (TextView) descView;
  }
}
