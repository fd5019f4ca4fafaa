/*
 * Dialog showing a progress bar, a percent label and an optional cancel button. Views are looked
 * up in onCreate, so setProgressValue changes nothing until the dialog has been created.
 */
package app.mediainfo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.View;

import java.util.Locale;

import app.permission.ViewClickListener;
import app.util.ListenerAdapter;

import com.media.images.R;

public final class ProgressDialog extends Dialog {
    public Button cancelButton;
    public TextView percentView;
    public ProgressBar progressBar;
    /**
     * Must be set before onCreate runs for the cancel button to be shown.
     */
    public ListenerAdapter cancelListener;

    /**
     * The value is not stored: a call made before onCreate, while the views are still null, is
     * lost. Otherwise it sets the bar and a label such as "42%" for 42.
     */
    public final void setProgressValue(int progress) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        TextView tv = this.percentView;
        if (tv != null) {
            tv.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf(progress)));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_progress);
        this.percentView = (TextView) findViewById(R.id.result_footer_text);
        progressBar = (ProgressBar) findViewById(R.id.result_progress_bar);
        Button cancelView = (Button) findViewById(R.id.progress_cancel);
        cancelButton = cancelView;
        // Visibility is decided once, from whether cancelListener was set by the time the dialog
        // is created.
        cancelView.setVisibility(cancelListener == null ? View.GONE : View.VISIBLE);
        Button button = this.cancelButton;
        button.setOnClickListener(new ViewClickListener(6, this));
        // Starts the bar and label at 0 on each creation.
        setProgressValue(0);
    }

    public ProgressDialog(Context context) {
        super(context);
    }
}
