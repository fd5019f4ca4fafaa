/*
 * Looks up a view of the output preview activity each time it is invoked, for use as a lazy
 * initializer. Kind 0 finds the tab layout, and any other kind finds the view pager.
 */
package app.preview;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belvetro.imagetojpg.R;
import com.belvetro.imagetojpg.ui.result.OutputPreviewActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OutputViewFinder extends Lambda implements Function0 {
    public final int kind;

    public final OutputPreviewActivity activity;

    public OutputViewFinder(OutputPreviewActivity outputPreviewActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = outputPreviewActivity;
    }

    @Override
    public final Object invoke() {
        // The lookup needs the activity's content view to be set already; before that,
        // findViewById returns null.
        switch (kind) {
            case 0: {
                return (TabLayout) this.activity.findViewById(R.id.tabLayout);
            }
            default: {
                return (ViewPager2) this.activity.findViewById(R.id.viewPager);
            }
        }
    }
}
