/*
 * Bridges conversion callbacks to ConvertResultActivity. A successful result redraws the result
 * screen, and a failed one is ignored. Each valid progress report is posted to the UI thread as a
 * ConvertProgressUpdater.
 */
package app.convert.coroutines;

import logging.AppLog;
import app.mediainfo.BooleanCallback;

import com.media.images.imgconvert.ConvertResultActivity;

public final class ConvertProgressListener implements BooleanCallback {
    public final ConvertResultActivity activity;

    public ConvertProgressListener(ConvertResultActivity convertResultActivity) {
        this.activity = convertResultActivity;
    }

    @Override // app.mediainfo.BooleanCallback
    public final void onResult(boolean success) {
        if (success) {
            ConvertResultActivity.showResult(this.activity);
        }
    }

    public final void onProgressUpdate(int index, int size) {
        AppLog.debug("convert onProgressUpdate: index= " + index + ", size= " + size);
        ConvertResultActivity convertResultActivity = this.activity;
        // Throws NullPointerException here if the activity is null, before anything is posted.
        convertResultActivity.getClass();
        // Drops inconsistent reports; index 5 with size 4 is ignored, while index equal to size
        // passes and is capped to 100 percent later.
        if (index >= 0 && size >= 0 && index <= size) {
            convertResultActivity.runOnUiThread(new ConvertProgressUpdater(index, size, convertResultActivity));
        }
    }
}
