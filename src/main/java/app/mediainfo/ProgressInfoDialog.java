package app.mediainfo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Progress dialog with optional title, message, item count and percentage. It cannot be cancelled
 * by the user.
 */
public final class ProgressInfoDialog extends Dialog {
    public int current;
    public TextView percentLabel;
    public int percent = 0;
    public TextView countView;
    public TextView messageView;
    public String message;
    public TextView titleView;
    public LinearProgressIndicator progressIndicator;
    public String title;
    public int total;

    /**
     * Safe before onCreate, since every view is null-checked.
     */
    public final void updateProgress() {
        // Counted mode needs a current index of 0 or more and a positive total. Otherwise the
        // count is hidden and the stored percent is shown.
        if (this.current >= 0 && this.total > 0) {
            View view = this.countView;
            if (view != null) {
                view.setVisibility(0);
            }
            // Percentage of items done, counting the current one, clamped to 0..100.
            int index = (int) ((current + 1) * 100.0f / total);
            if (index > 100) {
                index = 100;
            } else if (index < 0) {
                index = 0;
            }
            percent = index;
            LinearProgressIndicator linearProgressIndicator = progressIndicator;
            if (linearProgressIndicator != null) {
                linearProgressIndicator.setProgressCompat(index, true);
            }
            View countView = this.countView;
            if (countView != null) {
                countView.setVisibility(0);
            }
            TextView tv = this.countView;
            if (tv != null) {
                tv.setText((current + 1) + "/" + total);
            }
            TextView percentLabel = this.percentLabel;
            if (percentLabel != null) {
                percentLabel.setText(percent + "%");
            }
        } else {
            View view2 = this.countView;
            if (view2 != null) {
                // INVISIBLE (4) keeps the count's space, so the layout does not shift when
                // counting starts.
                view2.setVisibility(4);
            }
            LinearProgressIndicator linearProgressIndicator2 = progressIndicator;
            if (linearProgressIndicator2 != null) {
                linearProgressIndicator2.setProgressCompat(percent, true);
            }
            TextView tv = percentLabel;
            if (tv != null) {
                tv.setText(percent + "%");
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558509);
        // Back press and outside touches are both ignored, so the owner must dismiss the dialog
        // itself.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout contentLayout = (LinearLayout) findViewById(2131362159);
        this.titleView = (TextView) findViewById(2131362544);
        this.messageView = (TextView) findViewById(2131362511);
        this.progressIndicator = (LinearProgressIndicator) findViewById(2131362309);
        this.percentLabel = (TextView) findViewById(2131362537);
        this.countView = (TextView) findViewById(2131362538);
    }

    @Override
    public final void show() {
        // The first show runs onCreate and finds the views, so title and message must be set
        // before show and are applied after super.show.
        super.show();
        String str = this.title;
        if (TextUtils.isEmpty(str)) {
            View view = this.titleView;
            if (view != null) {
                view.setVisibility(8);
            }
        } else {
            View titleView = this.titleView;
            if (titleView != null) {
                titleView.setVisibility(0);
            }
            TextView tv = this.titleView;
            if (tv != null) {
                tv.setText(str);
            }
        }

        String str2 = this.message;

        if (TextUtils.isEmpty(str2)) {
            View view = this.messageView;
            if (view != null) {
                view.setVisibility(8);
            }
        } else {
            TextView messageView = this.messageView;
            if (messageView != null) {
                messageView.setVisibility(0);
            }
            TextView messageView2 = this.messageView;
            if (messageView2 != null) {
                messageView2.setText(str2);
            }
        }
        updateProgress();
    }

    public ProgressInfoDialog(Context context) {
        super(context);
    }
}
