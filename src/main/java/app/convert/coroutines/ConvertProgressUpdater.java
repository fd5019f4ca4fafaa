/*
 * Applies one progress report to ConvertResultActivity's progress views and must run on the UI
 * thread; ConvertProgressListener posts it there. It turns the zero-based index and the total into
 * a percentage and shows or hides the progress box by whether the total is positive. The footer
 * count is updated only when the box is shown. Then it switches the circular bar out of
 * indeterminate mode and sets its progress.
 */
package app.convert.coroutines;

import android.view.View;
import android.widget.TextView;

import com.media.images.imgconvert.ConvertResultActivity;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class ConvertProgressUpdater implements Runnable {
    public final int index;
    public final ConvertResultActivity activity;
    public final int total;

    public ConvertProgressUpdater(int position, int count, ConvertResultActivity convertResultActivity) {
        this.index = position;
        this.total = count;
        this.activity = convertResultActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConvertResultActivity convertResultActivity = this.activity;
        Intrinsics.checkNotNullParameter(convertResultActivity, "this$0");
        // Counts the item at index as done: index 2 of 4 gives 3 × 100 / 4 = 75. Index 4 of 4
        // gives 125, capped to 100. With total 0, float division gives infinity, which is also
        // capped to 100.
        float percent = Math.min(((this.index + 1) * 100.0f) / this.total, 100.0f);
        int shownTotal = this.total;
        Lazy progressBox = convertResultActivity.progressBoxLazy;
        // With a positive total, the view from progressBoxLazy is shown and the footer reads index+1
        // over total, such as "3/4". Otherwise that view is hidden.
        if (shownTotal > 0) {
            Object shownView = progressBox.getValue();
            Intrinsics.checkNotNullExpressionValue(shownView, "getValue(...)");
            ((View) shownView).setVisibility(View.VISIBLE);
            Object footerView = convertResultActivity.footerLazy.getValue();
            Intrinsics.checkNotNullExpressionValue(footerView, "getValue(...)");
            TextView textView = (TextView) footerView;
            textView.setText(String.format(Locale.getDefault(), "%d/%d",
                    Arrays.copyOf(new Object[]{Integer.valueOf(this.index + 1), Integer.valueOf(this.total)}, 2)));
        } else {
            Object hiddenView = progressBox.getValue();
            Intrinsics.checkNotNullExpressionValue(hiddenView, "getValue(...)");
            ((View) hiddenView).setVisibility(View.GONE);
        }
        // Indeterminate mode is turned off first, so the fixed percentage set below is what the
        // bar shows.
        Object spinningBar = convertResultActivity.progressBarLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(spinningBar, "getValue(...)");
        ((CircularProgressBar) spinningBar).setIndeterminateMode(false);
        Lazy progressBar = convertResultActivity.progressBarLazy;
        Object progressView = progressBar.getValue();
        Intrinsics.checkNotNullExpressionValue(progressView, "getValue(...)");
        ((CircularProgressBar) progressView).setProgress(percent);
    }
}
