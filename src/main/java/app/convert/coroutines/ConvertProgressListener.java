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
    public final void onResult(boolean z) {
        // A false result is ignored, and the screen is only updated on success.
        if (z) {
            ConvertResultActivity.showResult(this.activity);
        }
    }

    public final void onProgressUpdate(int i, int i2) {
        AppLog.debug("convert onProgressUpdate: index= " + i + ", size= " + i2);
        int i3 = ConvertResultActivity.DEFAULT_VALUE;
        ConvertResultActivity convertResultActivity = this.activity;
        convertResultActivity.getClass();
        // Drops negative values and any index past the size, though an index equal to the size
        // still passes. The update is posted because views may only be touched on the UI thread.
        if (i >= 0 && i2 >= 0 && i <= i2) {
            convertResultActivity.runOnUiThread(new ConvertProgressUpdater(i, i2, convertResultActivity));
        }
    }
}
