/*
 * Lazy initializer for HomeFragment's views. invoke finds one view by index in the fragment's root
 * view: 0 action_row, 1 item_row, 2 primary_card, 3 secondary_card, 4 ad_container. requireView
 * throws IllegalStateException when the fragment has no view, so the Lazy that wraps this must be
 * read only while that view exists.
 */
package app.permission;

import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import com.belvetro.imagetojpg.R;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewLookup extends Lambda implements Function0 {
  public final int index;
  public final HomeFragment owner;

  public ViewLookup(HomeFragment homeFragment, int viewIndex) {
    super(0);
    this.index = viewIndex;
    this.owner = homeFragment;
  }

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0:
        return this.owner.requireView().findViewById(R.id.action_row);
      case 1:
        return this.owner.requireView().findViewById(R.id.item_row);
      case 2:
        return (CardView) this.owner.requireView().findViewById(R.id.primary_card);
      case 3:
        return (CardView) this.owner.requireView().findViewById(R.id.secondary_card);
      case 4:
        return (FrameLayout) this.owner.requireView().findViewById(R.id.ad_container);
      // Every index outside 0 to 4 falls through to recycler_view, including the 5 that
      // HomeFragment passes.
      default:
        return (RecyclerView) this.owner.requireView().findViewById(R.id.recycler_view);
    }
  }
}
