/*
 * Shared AsyncTask base for the two compression tasks. It holds the config activity through a weak
 * reference and the list of items to process, and leaves doInBackground to subclasses. Before the
 * work it shows a progress dialog. During the work it turns each published (index, total) pair
 * into a percentage. Afterwards it dismisses the dialog and opens the results screen with the
 * returned list and the activity's image uris.
 */
package app.compress.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import com.media.images.R;
import com.media.images.features.compress.CompressConfigActivity;
import com.media.images.features.resize.PhotosResultActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.mediainfo.ProgressDialog;
import media.MediaStoreHelper;
import model.PublicFolder;

public abstract class BaseImageTask extends AsyncTask {
    /**
     * Weak so a running task does not keep a closed activity alive; each callback reads it again
     * and skips UI work when it is null or finishing.
     */
    public final WeakReference activityRef;
    public final List items;
    public ProgressDialog progressDialog;

    public BaseImageTask(CompressConfigActivity activity, ArrayList items) {
        this.activityRef = new WeakReference(activity);
        this.items = items;
    }

    @Override
    public final void onPostExecute(Object result) {
        ArrayList results = (ArrayList) result;
        super.onPostExecute(results);
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        CompressConfigActivity activity = (CompressConfigActivity) this.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            String title = activity.getString(R.string.complete_compress);
            String ok = activity.getString(R.string.result_compress);
            PhotosResultActivity.launchResult(activity,
                    MediaStoreHelper.getDirPath(PublicFolder.DCIM),
                    results, activity.imageUris, title, ok);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        Activity activity = (CompressConfigActivity) this.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            // When the activity is already gone here the dialog stays null, which is why
            // onProgressUpdate and onPostExecute check it before use.
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.show();
        }
    }

    @Override
    public final void onProgressUpdate(Object[] params) {
        Integer[] values = (Integer[]) params;
        super.onProgressUpdate(values);
        Integer index = values[0];
        Integer total = values[1];
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            // Index is zero-based, so one is added first: with a total of 4, index 0 shows 25% and
            // index 3 shows 100%.
            float percent = (index + 1.0F) / total * 100.0F;
            this.progressDialog.setProgressValue((int) percent);
        }
    }
}
