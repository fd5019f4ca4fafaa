/*
 * Finds a view in the fragment's current view each time it is invoked, serving as a lazy
 * initializer. Kind 0 finds the empty view, and any other kind finds the recycler view.
 */
package app.preview;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetro.imagetojpg.R;
import com.belvetro.imagetojpg.view.EmptyView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreviewViewFinder extends Lambda implements Function0 {
    public final int kind;

    public final PreviewFragment fragment;

    public PreviewViewFinder(PreviewFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireView throws when the fragment has no view, so this lookup fails if it runs before
        // onCreateView returns or after onDestroyView.
        switch (kind) {
            case 0:
                return (EmptyView) fragment.requireView().findViewById(R.id.emptyView);
            default:
                return (RecyclerView) fragment.requireView().findViewById(R.id.recyclerView);
        }
    }
}
