/*
 * Non-cancelable dialog showing a title, a message and a progress indicator with percent and count
 * labels. Callers set the title, message, current, total or percent fields, then call show. show
 * calls onCreate, which looks up the views, then applies the title and message and calls
 * updateProgress. Later changes to current or total need another updateProgress call to appear.
 */
package app.mediainfo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.media.images.R;

public final class ProgressInfoDialog extends Dialog {
    /**
     * Zero-based index of the item being processed; a negative value selects the plain percent
     * mode.
     */
    public int current;
    public TextView percentLabel;
    /**
     * Displayed directly in percent mode, and overwritten with the computed value in counted mode.
     */
    public int percent = 0;
    public TextView countView;
    public TextView messageView;
    public String message;
    public TextView titleView;
    public LinearProgressIndicator progressIndicator;
    public String title;
    public int total;

    public final void updateProgress() {
        // Counted mode needs a current index of 0 or more and a positive total. Otherwise the
        // count is hidden and the stored percent is shown.
        if (this.current >= 0 && this.total > 0) {
            View view = this.countView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            // Percentage of items done, counting the current one, clamped to 0..100.
            int donePercent = (int) ((current + 1) * 100.0f / total);
            if (donePercent > 100) {
                donePercent = 100;
            } else if (donePercent < 0) {
                donePercent = 0;
            }
            percent = donePercent;
            LinearProgressIndicator doneIndicator = progressIndicator;
            if (doneIndicator != null) {
                doneIndicator.setProgressCompat(donePercent, true);
            }
            View countView = this.countView;
            if (countView != null) {
                countView.setVisibility(View.VISIBLE);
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
            View hiddenCountView = this.countView;
            if (hiddenCountView != null) {
                // INVISIBLE rather than GONE, so the count label keeps its space in the layout.
                hiddenCountView.setVisibility(View.INVISIBLE);
            }
            LinearProgressIndicator percentIndicator = progressIndicator;
            if (percentIndicator != null) {
                percentIndicator.setProgressCompat(percent, true);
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
        setContentView(R.layout.dialog_progress_info);
        // Neither the back key nor a touch outside the dialog dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.preview_actions);
        this.titleView = (TextView) findViewById(R.id.progress_title);
        this.messageView = (TextView) findViewById(R.id.progress_message);
        this.progressIndicator = (LinearProgressIndicator) findViewById(R.id.result_progress_bar);
        this.percentLabel = (TextView) findViewById(R.id.result_footer_text);
        this.countView = (TextView) findViewById(R.id.progress_count);
    }

    @Override
    public final void show() {
        // Runs first so that onCreate has looked up the views before they are filled; before that
        // the view fields are null.
        super.show();
        String titleText = this.title;
        // A null or empty title hides the title view instead of showing an empty line.
        if (TextUtils.isEmpty(titleText)) {
            View view = this.titleView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        } else {
            View titleView = this.titleView;
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }
            TextView tv = this.titleView;
            if (tv != null) {
                tv.setText(titleText);
            }
        }

        String messageText = this.message;

        // A null or empty message hides the message view in the same way.
        if (TextUtils.isEmpty(messageText)) {
            View view = this.messageView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        } else {
            TextView messageView = this.messageView;
            if (messageView != null) {
                messageView.setVisibility(View.VISIBLE);
            }
            TextView messageTextView = this.messageView;
            if (messageTextView != null) {
                messageTextView.setText(messageText);
            }
        }
        updateProgress();
    }

    public ProgressInfoDialog(Context context) {
        super(context);
    }
}
