/*
 * Dialog showing the scaled progress layout, sized to 40% of the screen width.
 */
package app.mediainfo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import com.media.images.R;

public final class ScaledWidthDialog extends Dialog {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scaled_progress);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Recomputed on every start. For example, a 1080-pixel-wide display gives 432 pixels;
            // the height stays as the window had it.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.4d);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            window.setAttributes(params);
        }
    }

    public ScaledWidthDialog(Context context) {
        super(context);
    }
}
