/*
 * Receives two outcomes for MultiImagesPreviewActivity: the boolean result of a rename and the
 * ActivityResult of a delete request. A successful rename refreshes every page. A successful
 * delete marks the activity changed and removes the current page. When no pages remain, it posts
 * an ActionRunnable on the activity's handler.
 */
package app.preview2;

import android.widget.Toast;
import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.media.images.preview.MultiImagesPreviewActivity;

import app.mediainfo.BooleanCallback;

import tasks.ActionRunnable;
import com.media.images.R;

public final class PreviewResultHandler implements BooleanCallback, ActivityResultCallback<ActivityResult> {

    public final MultiImagesPreviewActivity activity;

    public PreviewResultHandler(MultiImagesPreviewActivity multiImagesPreviewActivity) {
        this.activity = multiImagesPreviewActivity;
    }

    @Override // app.mediainfo.BooleanCallback
    public void onResult(boolean changed) {
        // false leaves the pages as they are.
        if (changed) {
            RecyclerView.Adapter adapter = this.activity.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(ActivityResult result) {
        // A null result returns without any toast.
        if (result != null) {
            int resultCode = result.getResultCode();
            MultiImagesPreviewActivity multiImagesPreviewActivity = this.activity;
            if (resultCode == Activity.RESULT_OK) {
                multiImagesPreviewActivity.changed = true;
                PreviewAdapter previewAdapter = multiImagesPreviewActivity.adapter;
                if (previewAdapter != null) {
                    // The current item is read before removal, so it is the page on screen at the
                    // moment the result arrives.
                    previewAdapter.removeItem(multiImagesPreviewActivity.getViewPager().getCurrentItem());
                }
                Toast.makeText(multiImagesPreviewActivity, R.string.preview_deleted, Toast.LENGTH_SHORT).show();
                PreviewAdapter remainingAdapter = multiImagesPreviewActivity.adapter;
                // The count is read again after removal; e.g. deleting the only page leaves 0, and
                // the runnable is posted 100 ms later.
                if (remainingAdapter != null && remainingAdapter.getItemCount() == 0) {
                    ActionRunnable runnable = new ActionRunnable(9, multiImagesPreviewActivity);
                    multiImagesPreviewActivity.handler.postDelayed(runnable, 100L);
                }
                return;
            }
            // Any result code other than RESULT_OK, RESULT_CANCELED included, shows the failure
            // toast.
            Toast.makeText(multiImagesPreviewActivity, R.string.preview_delete_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
