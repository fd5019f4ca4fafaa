/*
 * Routes clicks in MultiImagesPreviewActivity by the action code given at construction: 0 goes
 * back, 1 shares the current page's Uri, 2 starts a rename, and any other value opens the file
 * info dialog. Each page branch checks the ViewPager's current item against a list size, so a
 * position outside the list does nothing. The rename branch reads the adapter's list, while share
 * and info read the activity's imageUris.
 */
package app.preview2;

import app.color.cam16.FileActionHelper;

import sharing.ShareHelper;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.view.View;

import app.mediainfo.FileInfoDialog;

import com.media.images.preview.MultiImagesPreviewActivity;

import java.util.ArrayList;

public final class PreviewActionListener implements View.OnClickListener {

    public final int action;

    public final MultiImagesPreviewActivity activity;

    public PreviewActionListener(MultiImagesPreviewActivity multiImagesPreviewActivity, int action) {
        this.action = action;
        this.activity = multiImagesPreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the rename branch assigns this; it stays null when there is no adapter or the
        // position is out of range.
        Uri uri = null;
        MultiImagesPreviewActivity multiImagesPreviewActivity = this.activity;
        switch (this.action) {
            case 0:
                int backStability = MultiImagesPreviewActivity.stability;
                Intrinsics.checkNotNullParameter(multiImagesPreviewActivity, "this$0");
                multiImagesPreviewActivity.onBackPressed();
                break;
            case 1:
                int openStability = MultiImagesPreviewActivity.stability;
                Intrinsics.checkNotNullParameter(multiImagesPreviewActivity, "this$0");
                int currentItem = multiImagesPreviewActivity.getViewPager().getCurrentItem();
                // Both ends are checked: with 3 Uris, items 0 to 2 are shared and item 3 does
                // nothing.
                if (currentItem >= 0) {
                    ArrayList pageUris = multiImagesPreviewActivity.imageUris;
                    if (pageUris == null) {
                        // imageUris is lateinit, so reading it before the activity sets it throws
                        // UninitializedPropertyAccessException instead of going on with null.
                        Intrinsics.throwUninitializedPropertyAccessException("imageUris");
                        throw null;
                    }
                    if (currentItem < pageUris.size()) {
                        ArrayList shareUris = multiImagesPreviewActivity.imageUris;
                        if (shareUris == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageUris");
                            throw null;
                        }
                        Uri currentUri = (Uri) shareUris.get(currentItem);
                        new ShareHelper(multiImagesPreviewActivity, "image/*", currentUri, null, 2040).share();
                    }
                }
                break;
            case 2:
                int renameStability = MultiImagesPreviewActivity.stability;
                Intrinsics.checkNotNullParameter(multiImagesPreviewActivity, "this$0");
                PreviewAdapter previewAdapter = multiImagesPreviewActivity.adapter;
                if (previewAdapter != null) {
                    int renameItem = multiImagesPreviewActivity.getViewPager().getCurrentItem();
                    // getItemCount is the adapter's list size, so this is the same 0 <= item <
                    // size check as for sharing.
                    if (renameItem >= 0 && renameItem < previewAdapter.getItemCount()) {
                        uri = (Uri) previewAdapter.imageUris.get(renameItem);
                    }
                }
                if (uri != null) {
                    // changed is set before the rename is confirmed, so it stays true even when
                    // the request is declined.
                    multiImagesPreviewActivity.changed = true;
                    FileActionHelper fileActionHelper = new FileActionHelper(multiImagesPreviewActivity, uri);
                    // This handler receives the outcome of the rename.
                    PreviewResultHandler previewResultHandler = new PreviewResultHandler(multiImagesPreviewActivity);
                    // requestRename receives the handler; PreviewResultHandler.onResult refreshes
                    // the adapter only when given true.
                    fileActionHelper.requestRename(previewResultHandler);
                }
                break;
            // Covers action 3 and any other code.
            default:
                int infoStability = MultiImagesPreviewActivity.stability;
                Intrinsics.checkNotNullParameter(multiImagesPreviewActivity, "this$0");
                ArrayList infoUris = multiImagesPreviewActivity.imageUris;
                if (infoUris == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageUris");
                    throw null;
                }
                int infoItem = multiImagesPreviewActivity.getViewPager().getCurrentItem();
                // As for sharing, an empty list or a stale pager position does nothing.
                if (infoItem < 0 || infoItem >= infoUris.size()) {
                    break;
                }
                Object infoUri = infoUris.get(infoItem);
                Intrinsics.checkNotNullExpressionValue(infoUri, "get(...)");
                new FileInfoDialog(multiImagesPreviewActivity, (Uri) infoUri).show();
                break;
        }
    }
}
