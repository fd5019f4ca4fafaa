/*
 * Click handler for the long-image preview screen. Variant 0 opens a file-info dialog for the
 * activity's image URI, and any other value shares that URI as an image. The URI is read from the
 * activity at click time, so it must be assigned before either button is tapped.
 */
package app.movie;

import android.net.Uri;
import android.view.View;

import app.mediainfo.FileInfoDialog;
import com.media.images.features.stitch.LongImagePreviewActivity;

import kotlin.jvm.internal.Intrinsics;
import sharing.ShareHelper;

public final class PreviewClickListener implements View.OnClickListener {
    public final int variant;
    public final LongImagePreviewActivity activity;

    public PreviewClickListener(LongImagePreviewActivity previewActivity, int variant) {
        this.variant = variant;
        this.activity = previewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                LongImagePreviewActivity infoActivity = this.activity;
                Intrinsics.checkNotNullParameter(infoActivity, "this$0");
                Uri infoUri = infoActivity.imageUri;
                // An unset imageUri raises Kotlin's uninitialized-property exception instead of
                // passing null on.
                if (infoUri == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageUri");
                    throw null;
                }
                new FileInfoDialog(infoActivity, infoUri).show();
                break;
            default:
                LongImagePreviewActivity shareActivity = this.activity;
                Intrinsics.checkNotNullParameter(shareActivity, "this$0");
                Uri shareUri = shareActivity.imageUri;
                if (shareUri == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageUri");
                    throw null;
                }
                new ShareHelper(shareActivity, "image/*", shareUri, null, 2040).share();
                break;
        }
    }
}
