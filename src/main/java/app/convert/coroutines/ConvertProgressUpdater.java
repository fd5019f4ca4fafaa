package app.convert.coroutines;

import android.view.View;
import android.widget.TextView;

import com.media.images.imgconvert.ConvertResultActivity;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Posted to the UI thread to show conversion progress for item index out of total.
 */
public final class ConvertProgressUpdater implements Runnable {
    public final int index;
    public final ConvertResultActivity activity;
    public final int total;

    public ConvertProgressUpdater(int i, int i2, ConvertResultActivity convertResultActivity) {
        this.index = i;
        this.total = i2;
        this.activity = convertResultActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = ConvertResultActivity.DEFAULT_VALUE;
        ConvertResultActivity convertResultActivity = this.activity;
        Intrinsics.checkNotNullParameter(convertResultActivity, "this$0");
        // Percent of items done, capped at 100. Index 2 of total 4 gives 75. An index equal to
        // total, or a total of 0 (the division yields infinity), clamps to 100.
        float min = Math.min(((this.index + 1) * 100.0f) / this.total, 100.0f);
        int i2 = this.total;
        Lazy lazy = convertResultActivity.emptyViewLazy;
        // With a positive total, the view from emptyViewLazy is shown and the footer reads index+1
        // over total, such as "3/4". Otherwise that view is hidden.
        if (i2 > 0) {
            Object value = lazy.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            ((View) value).setVisibility(View.VISIBLE);
            Object value2 = convertResultActivity.footerLazy.getValue();
            Intrinsics.checkNotNullExpressionValue(value2, "getValue(...)");
            TextView textView = (TextView) value2;
            textView.setText(String.format(Locale.getDefault(), "%d/%d",
                    Arrays.copyOf(new Object[]{Integer.valueOf(this.index + 1), Integer.valueOf(this.total)}, 2)));
        } else {
            Object value3 = lazy.getValue();
            Intrinsics.checkNotNullExpressionValue(value3, "getValue(...)");
            ((View) value3).setVisibility(View.GONE);
        }
        Object value4 = convertResultActivity.progressBarLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value4, "getValue(...)");
        ((CircularProgressBar) value4).setIndeterminateMode(false);
        Lazy lazy2 = convertResultActivity.progressBarLazy;
        Object value5 = lazy2.getValue();
        Intrinsics.checkNotNullExpressionValue(value5, "getValue(...)");
        ((CircularProgressBar) value5).setProgress(min);
    }
}
