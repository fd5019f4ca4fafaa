package listeners;

import android.widget.EditText;

/**
 * Told when an EditSeekBarView's slider moves, with the view's input field and the new percent.
 */
public interface ProgressChangeListener {
    void onProgressChanged(EditText input, int progress);
}
