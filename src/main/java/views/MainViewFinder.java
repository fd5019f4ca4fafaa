package views;

import android.app.Activity;

import com.belvetro.imagetojpg.R;

import kotlin.jvm.functions.Function0;

/**
 * Finds a view of the main screen when first needed: kind 0 the bottom navigation, any other
 * kind the page pager.
 */
public final class MainViewFinder implements Function0<Object> {
    public final Activity activity;
    public final int kind;

    public MainViewFinder(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return this.activity.findViewById(R.id.bottom_navigation);
        }
        return this.activity.findViewById(R.id.view_pager);
    }
}
