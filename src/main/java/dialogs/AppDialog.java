/*
 * Wraps one content view in a dialog with no title, widened to the full screen width each time it
 * is shown.
 */
package dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A plain dialog around one content view, as wide as the screen allows.
 */
public class AppDialog extends AppCompatDialog {
    public AppDialog(Context context, View content) {
        super(context);
        // Window features must be requested before setContentView, or the request fails.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // Set after super.show(), so this width replaces the one the window gets when shown.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
