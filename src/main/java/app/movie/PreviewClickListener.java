package app.movie;

import android.net.Uri;
import android.view.View;

import app.mediainfo.FileInfoActivity;
import com.media.images.features.stitch.LongImagePreviewActivity;

import kotlin.jvm.internal.Intrinsics;
import sharing.ShareHelper;

public final class PreviewClickListener implements View.OnClickListener {
    public final int variant;
    public final LongImagePreviewActivity activity;

    public PreviewClickListener(LongImagePreviewActivity longImagePreviewActivity, int variant) {
        this.variant = variant;
        this.activity = longImagePreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                int i = LongImagePreviewActivity.DEFAULT_MODE;
                LongImagePreviewActivity longImagePreviewActivity = this.activity;
                Intrinsics.checkNotNullParameter(longImagePreviewActivity, "this$0");
                Uri uri = longImagePreviewActivity.imageUri;
                // imageUri must be set before the button can be clicked. If it is null, the click
                // throws instead of showing anything.
                if (uri == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageUri");
                    throw null;
                }
                new FileInfoActivity(longImagePreviewActivity, uri).show();
                break;
            default:
                int i2 = LongImagePreviewActivity.DEFAULT_MODE;
                LongImagePreviewActivity longImagePreviewActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(longImagePreviewActivity2, "this$0");
                Uri uri2 = longImagePreviewActivity2.imageUri;
                if (uri2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageUri");
                    throw null;
                }
                new ShareHelper(longImagePreviewActivity2, "image/*", uri2, null, 2040).share();
                break;
        }
    }
}
