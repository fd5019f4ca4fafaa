/*
 * Shows one page of the preview pager, either as a grid of image items or as an empty view while
 * loading and when nothing was found. onCreate reads the "_data" argument, and onViewCreated puts
 * the empty view into its loading look only when that argument is non-empty. showItems then either
 * switches the empty view to its nothing-found look or builds a fresh grid adapter over the items.
 * The recycler view and the empty view are reached through lazy lookups.
 */
package app.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetro.imagetojpg.R;
import com.belvetro.imagetojpg.view.EmptyView;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import decoration.SpacingItemDecoration;
import model.ImageItem;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLog;

public final class PreviewFragment extends Fragment {
    /**
     * Replaced on every non-empty showItems call; ItemClickListener reads it to build the preview
     * URI list.
     */
    public ImageGridAdapter adapter;
    public PdfPresenter pdfAdapter;
    /**
     * Both lookups run on first use, not at construction. They must not be read before
     * onCreateView has returned a view, or requireView throws. onDestroyView renews them.
     */
    public Lazy recyclerView = LazyKt.lazy(new PreviewViewFinder(this, 1));
    public Lazy emptyView = LazyKt.lazy(new PreviewViewFinder(this, 0));

    /**
     * Only whether data is empty matters here: it decides whether the loading state is shown.
     */
    public String data = "";

    public final EmptyView getEmptyView() {
        Object value = emptyView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (EmptyView) value;
    }

    public final RecyclerView getRecyclerView() {
        Object value = recyclerView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (RecyclerView) value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // A missing argument bundle and a missing key both end as an empty string, which later
        // skips the loading state.
        String dataArgument = arguments != null ? arguments.getString("_data") : null;

        if (dataArgument == null) {
            dataArgument = "";
        }

        this.data = dataArgument;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_view_pager_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // With no data, the empty view keeps the visibility given in the layout.
        if (this.data.length() == 0) {
            return;
        }

        // show the loading state until the items arrive
        getEmptyView().setVisibility(View.VISIBLE);
        EmptyView emptyView = getEmptyView();
        // In the loading look the icon is hidden and the text is shown; showItems reverses both
        // when the result is empty.
        View emptyIcon = emptyView.iconView;
        if (emptyIcon != null) {
            emptyIcon.setVisibility(View.INVISIBLE);
        }

        View emptyText = emptyView.textView;
        if (emptyText != null) {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A later view is looked up anew, not through the lookups of this one.
        recyclerView = LazyKt.lazy(new PreviewViewFinder(this, 1));
        emptyView = LazyKt.lazy(new PreviewViewFinder(this, 0));
    }

    public final void showItems(ArrayList<ImageItem> items) {
        // An empty list swaps the icon and text but leaves the empty view's own visibility alone,
        // so it stays visible only if onViewCreated made it visible.
        if (items.isEmpty()) {
            EmptyView emptyView = getEmptyView();
            View emptyIcon = emptyView.iconView;
            if (emptyIcon != null) {
                emptyIcon.setVisibility(View.VISIBLE);
            }

            View emptyText = emptyView.textView;
            if (emptyText != null) {
                emptyText.setVisibility(View.INVISIBLE);
            }
        } else {
            getEmptyView().setVisibility(View.INVISIBLE);
            // Converts 4 dp to pixels with rounding. For example, density 2.75 gives 4 × 2.75 +
            // 0.5 = 11.5, which truncates to 11 px.
            int spacing = (int) (4 * getContext().getResources().getDisplayMetrics().density + 0.5f);
            // A new three-column manager is set on every call; its column count must agree with
            // ImageGridAdapter.columns, which is used to size the cells.
            getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(),
                    3));
            // The spacing is added once per view, so a repeated refresh does not widen the gaps.
            if (getRecyclerView().getItemDecorationCount() == 0) {
                getRecyclerView().addItemDecoration(new SpacingItemDecoration(spacing));
            }
            // The same spacing feeds the adapter's cell-height formula, so the decoration gaps and
            // the cell size stay in step.
            this.adapter = new ImageGridAdapter(spacing);
            ImageGridAdapter imageGridAdapter = this.adapter;
            imageGridAdapter.items = items;
            // The holder lets cell clicks reach this fragment's activity and its current adapter.
            imageGridAdapter.listener = new FragmentHolder(this);
            getRecyclerView().setAdapter(this.adapter);
            AppLog.debug("onDataReady: " + items.size());
        }
    }
}
