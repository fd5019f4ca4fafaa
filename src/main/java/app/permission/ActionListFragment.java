package app.permission;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetro.imagetojpg.model.ImageAction;

import app.web.ViewBinder;

import app.actions.IndexedActionListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Shows a fixed list of image actions in a vertical RecyclerView.
 */
public final class ActionListFragment extends PermissionFragment {
  public final Lazy recyclerView;

  public ActionListFragment() {
    this.recyclerView = LazyKt.lazy(new ViewBinder(this, 1));
  }

  @Override
  public final int getLayoutId() {
    return 2131558507;
  }

  @Override
  public final void bindViews(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    Context context = requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
    Object recycler = this.recyclerView.getValue();
    Intrinsics.checkNotNullExpressionValue(recycler, "getValue(...)");
    ((RecyclerView) recycler).setLayoutManager(new LinearLayoutManager(context, 1, false));
    Resources resources = getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
    // Rebuilt on every bindViews call, so each new view gets a fresh list and adapter. Strings
    // come from resources, so they follow the current locale.
    ArrayList actions = new ArrayList();
    String compressTitle = resources.getString(2131952152);
    Intrinsics.checkNotNullExpressionValue(compressTitle, "getString(...)");
    String compressDesc = resources.getString(2131951859);
    Intrinsics.checkNotNullExpressionValue(compressDesc, "getString(...)");
    // Each action's first argument is a numeric code. The codes run out of order (102, 104, 105,
    // 101, 103, ...), so list position is not the code. When reordering, move each code together
    // with its icon and strings.
    actions.add(new ImageAction(102, 2131230912, compressTitle, compressDesc));
    String cropTitle = resources.getString(2131951696);
    Intrinsics.checkNotNullExpressionValue(cropTitle, "getString(...)");
    String cropDesc = resources.getString(2131951842);
    Intrinsics.checkNotNullExpressionValue(cropDesc, "getString(...)");
    actions.add(new ImageAction(104, 2131230951, cropTitle, cropDesc));
    String stitchTitle = resources.getString(2131952121);
    Intrinsics.checkNotNullExpressionValue(stitchTitle, "getString(...)");
    String stitchDesc = resources.getString(2131952122);
    Intrinsics.checkNotNullExpressionValue(stitchDesc, "getString(...)");
    actions.add(new ImageAction(105, 2131230952, stitchTitle, stitchDesc));
    String convertTitle = resources.getString(2131952151);
    Intrinsics.checkNotNullExpressionValue(convertTitle, "getString(...)");
    String convertDesc = resources.getString(2131951858);
    Intrinsics.checkNotNullExpressionValue(convertDesc, "getString(...)");
    actions.add(new ImageAction(101, 2131230911, convertTitle, convertDesc));
    String resizeTitle = resources.getString(2131952154);
    Intrinsics.checkNotNullExpressionValue(resizeTitle, "getString(...)");
    String resizeDesc = resources.getString(2131951860);
    Intrinsics.checkNotNullExpressionValue(resizeDesc, "getString(...)");
    actions.add(new ImageAction(103, 2131230898, resizeTitle, resizeDesc));
    String effectsTitle = resources.getString(2131952145);
    Intrinsics.checkNotNullExpressionValue(effectsTitle, "getString(...)");
    String effectsDesc = resources.getString(2131951849);
    Intrinsics.checkNotNullExpressionValue(effectsDesc, "getString(...)");
    actions.add(new ImageAction(106, 2131230933, effectsTitle, effectsDesc));
    String collageTitle = resources.getString(2131952157);
    Intrinsics.checkNotNullExpressionValue(collageTitle, "getString(...)");
    String collageDesc = resources.getString(2131952158);
    Intrinsics.checkNotNullExpressionValue(collageDesc, "getString(...)");
    actions.add(new ImageAction(107, 2131230954, collageTitle, collageDesc));
    String watermarkTitle = resources.getString(2131952159);
    Intrinsics.checkNotNullExpressionValue(watermarkTitle, "getString(...)");
    String watermarkDesc = resources.getString(2131952160);
    Intrinsics.checkNotNullExpressionValue(watermarkDesc, "getString(...)");
    actions.add(new ImageAction(108, 2131230904, watermarkTitle, watermarkDesc));
    String pdfTitle = resources.getString(2131952163);
    Intrinsics.checkNotNullExpressionValue(pdfTitle, "getString(...)");
    String pdfDesc = resources.getString(2131952164);
    Intrinsics.checkNotNullExpressionValue(pdfDesc, "getString(...)");
    actions.add(new ImageAction(109, 2131230925, pdfTitle, pdfDesc));
    // The fragment itself is passed as the listener's target.
    IndexedActionListener indexedActionListener = new IndexedActionListener(5, this);
    ActionAdapter actionAdapter = new ActionAdapter(actions, indexedActionListener);
    Object recyclerValue = this.recyclerView.getValue();
    Intrinsics.checkNotNullExpressionValue(recyclerValue, "getValue(...)");
    ((RecyclerView) recyclerValue).setAdapter(actionAdapter);
  }
}
