/*
 * Builds the home screen. Four views, found lazily through ViewLookup, share one ViewClickListener
 * of kind 0, which tells them apart by comparing the clicked view with each of them. The ad
 * container is made visible and filled with a horizontal list of apps. Each lookup calls
 * requireView when first read, so the lazy values can only be read from bindViews onward, once the
 * view exists.
 */
package app.permission;

import android.view.View;

import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetro.imagetojpg.ad.AppInfo;
import com.belvetro.imagetojpg.ad.AppsAdHelper;
import com.belvetro.imagetojpg.ad.AppsAdapter;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import com.belvetro.imagetojpg.R;

public final class HomeFragment extends PermissionFragment {
  /**
   * Each Lazy is filled by ViewLookup on its first getValue call and is cached after that. The
   * click listener reads the same instances to decide which view was tapped.
   */
  public final Lazy primaryCard;
  public final Lazy secondaryCard;
  public final Lazy actionRow;
  public final Lazy itemRow;
  /**
   * One instance serves all four clickable views. Its branch is chosen by view identity, not by a
   * per-view listener.
   */
  public final ViewClickListener clickListener;
  public final Lazy adContainer;
  public final Lazy appsList;

  public HomeFragment() {
    // Only the Lazy wrappers are created here. No view is looked up while the fragment is being
    // constructed, before its view exists.
    this.adContainer = LazyKt.lazy(new ViewLookup(this, 4));
    this.appsList = LazyKt.lazy(new ViewLookup(this, 5));
    this.primaryCard = LazyKt.lazy(new ViewLookup(this, 2));
    this.secondaryCard = LazyKt.lazy(new ViewLookup(this, 3));
    this.actionRow = LazyKt.lazy(new ViewLookup(this, 0));
    this.itemRow = LazyKt.lazy(new ViewLookup(this, 1));
    this.clickListener = new ViewClickListener(0, this);
  }

  @Override
  public final int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override
  public final void bindViews(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    Object primaryCardView = this.primaryCard.getValue();
    Intrinsics.checkNotNullExpressionValue(primaryCardView, "getValue(...)");
    ((CardView) primaryCardView).setOnClickListener(this.clickListener);
    Object secondaryCardView = this.secondaryCard.getValue();
    Intrinsics.checkNotNullExpressionValue(secondaryCardView, "getValue(...)");
    ((CardView) secondaryCardView).setOnClickListener(this.clickListener);
    Object itemRowView = this.itemRow.getValue();
    Intrinsics.checkNotNullExpressionValue(itemRowView, "getValue(...)");
    ((View) itemRowView).setOnClickListener(this.clickListener);
    Object actionRowView = this.actionRow.getValue();
    Intrinsics.checkNotNullExpressionValue(actionRowView, "getValue(...)");
    ((View) actionRowView).setOnClickListener(this.clickListener);
    // The more-apps row: one equal-width cell per app across the screen; a tap opens its store
    // page.
    ((FrameLayout) this.adContainer.getValue()).setVisibility(View.VISIBLE);
    // The apps list sits inside adContainer, which must be shown before the list is filled so the
    // row appears.
    RecyclerView apps = (RecyclerView) this.appsList.getValue();
    ArrayList<AppInfo> appInfos = AppsAdHelper.INSTANCE.getApps(getResources());
    apps.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
    // The adapter gets the activity, the screen width in pixels, the app count and the list
    // itself.
    apps.setAdapter(new AppsAdapter(requireActivity(), getResources().getDisplayMetrics().widthPixels, appInfos.size(), appInfos));
  }
}
