package app.preview2;

import app.color.cam16.FileActionHelper;

import sharing.ShareHelper;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.view.View;

import app.mediainfo.FileInfoSheet;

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
                // The list size bounds the index, so an empty list or a stale pager position does
                // nothing.
                if (currentItem >= 0) {
                    ArrayList arrayList = multiImagesPreviewActivity.imageUris;
                    if (arrayList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageUris");
                        throw null;
                    }
                    if (currentItem < arrayList.size()) {
                        ArrayList arrayList2 = multiImagesPreviewActivity.imageUris;
                        if (arrayList2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageUris");
                            throw null;
                        }
                        Uri currentUri = (Uri) arrayList2.get(currentItem);
                        new ShareHelper(multiImagesPreviewActivity, "image/*", currentUri, null, 2040).launch();
                    }
                }
                break;
            case 2:
                int deleteStability = MultiImagesPreviewActivity.stability;
                Intrinsics.checkNotNullParameter(multiImagesPreviewActivity, "this$0");
                PreviewAdapter previewAdapter = multiImagesPreviewActivity.adapter;
                // Nothing happens when there is no adapter yet or the current position is outside
                // its list.
                if (previewAdapter != null) {
                    int currentItem2 = multiImagesPreviewActivity.getViewPager().getCurrentItem();
                    if (currentItem2 >= 0 && currentItem2 < previewAdapter.getItemCount()) {
                        uri = (Uri) previewAdapter.imageUris.get(currentItem2);
                    }
                }
                if (uri != null) {
                    // modified is set before the delete is confirmed, so it stays true even when
                    // the request is declined.
                    multiImagesPreviewActivity.changed = true;
                    FileActionHelper fileActionHelper = new FileActionHelper(multiImagesPreviewActivity, uri);
                    // This handler receives the outcome of the delete request.
                    PreviewResultHandler previewResultHandler = new PreviewResultHandler(multiImagesPreviewActivity);
                    fileActionHelper.requestDelete(previewResultHandler);
                }
                break;
            default:
                int infoStability = MultiImagesPreviewActivity.stability;
                Intrinsics.checkNotNullParameter(multiImagesPreviewActivity, "this$0");
                ArrayList arrayList3 = multiImagesPreviewActivity.imageUris;
                if (arrayList3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageUris");
                    throw null;
                }
                int currentItem3 = multiImagesPreviewActivity.getViewPager().getCurrentItem();
                // As for sharing, an empty list or a stale pager position does nothing.
                if (currentItem3 < 0 || currentItem3 >= arrayList3.size()) {
                    break;
                }
                Object obj = arrayList3.get(currentItem3);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                new FileInfoSheet(multiImagesPreviewActivity, (Uri) obj).show();
                break;
        }
    }
}
