package app.preview;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.media.images.features.stitch.movie.MovieStitch2Activity;
import com.media.images.preview.MultiImagesPreviewActivity;
import com.media.images.widget.StitchLinearLayout;

import java.util.ArrayList;

import callbacks.ViewCallback;
import compat.ContentInfoBuilder;
import compat.ContentInfoBuilderImpl;
import compat.ReceivedContent;
import compat.ViewCompat;
import app.preview2.PreviewAdapter;
import app.preview2.PreviewResultHandler;
import inputcontent.InputContentData;
import inputmethod.OnCommitContentListener;
import listeners.DragHandleCallback;
import kotlin.jvm.internal.Intrinsics;
import shared.IndexedActionListener;
import tools.AppLog;

/**
 * One class backs several callbacks, and owner's type depends on which one runs: a View for
 * onCommitContent, a BottomSheetDragHandleView for perform, a MovieStitch2Activity for
 * onActivityResult and a PreviewAdapter for onPhotoTap. The wrong owner type fails with
 * ClassCastException.
 */
public final class CallbackAdapter implements OnCommitContentListener, ActivityResultCallback, OnPhotoTapListener, ViewCallback, DragHandleCallback {
    public final Object owner;
    public CallbackAdapter(Object owner) {
        this.owner = owner;
    }

    public final boolean onCommitContent(IndexedActionListener info, int flags, Bundle opts) {
        boolean equals;
        // On API 25+ with flag bit 1 set, permission for the content is requested before it is
        // used. If that request throws, the content is rejected and false is returned.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                InputContentData contentData = (InputContentData) info.impl;
                contentData.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable shareContentInfo = (Parcelable) ((InputContentData) info.impl).getInputContentInfo();
            // The caller's bundle is copied, not written into. The content info is then stored
            // under the androidx key so receivers can read it.
            opts = (opts == null) ? new Bundle() : new Bundle(opts);
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", shareContentInfo);
        }

        InputContentData contentData2 = (InputContentData) info.impl;
        ClipData clip = new ClipData(contentData2.getDescription(), new ClipData.Item(contentData2.getContentUri()));
        ContentInfoBuilder builder;
        // API 31+ uses a different builder type. Both paths get source 2 and the same clip, which
        // holds one item for the content uri.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new IndexedActionListener(clip, 2);
        } else {
            ContentInfoBuilderImpl builderImpl = new ContentInfoBuilderImpl();
            builderImpl.clip = clip;
            builderImpl.source = 2;
            builder = builderImpl;
        }

        builder.setLinkUri(contentData2.getLinkUri());
        builder.setExtras(opts);
        ReceivedContent content = builder.build();
        // Returns true only when performReceiveContent returns null.
        equals = ViewCompat.performReceiveContent((View) this.owner, content) == null;

        return equals;
    }

    @Override
    public boolean perform(View view) {
        int i = BottomSheetDragHandleView.DEF_STYLE_RES;
        return ((BottomSheetDragHandleView) this.owner).expandOrCollapseBottomSheet();
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult it = (ActivityResult) obj;
        int i = MovieStitch2Activity.DEFAULT_MODE;
        MovieStitch2Activity this$0 = (MovieStitch2Activity) this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Result code -1 is Activity.RESULT_OK. Any other code, a missing intent or an empty list
        // leaves the stitch layout unchanged.
        if (it.getResultCode() == -1) {
            Intent intent = it.getData();
            if (intent != null) {
                ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("_data_list");
                if (parcelableArrayListExtra == null) {
                    parcelableArrayListExtra = new ArrayList<>();
                }
                if (parcelableArrayListExtra.size() > 0) {
                    StitchLinearLayout stitchLayout = this$0.stitchLayout;
                    if (stitchLayout != null) {
                        stitchLayout.setData(parcelableArrayListExtra);
                    }
                } else {
                    AppLog.logMessage("sortLauncher result is empty.");
                }
            }
        }
    }

    @Override
    public void onPhotoTap(ImageView imageView, float x, float y) {
        PreviewAdapter previewAdapter = (PreviewAdapter) this.owner;
        Intrinsics.checkNotNullParameter(previewAdapter, "this$0");
        PreviewResultHandler previewResultHandler = previewAdapter.listener;
        if (previewResultHandler != null) {
            MultiImagesPreviewActivity multiImagesPreviewActivity = previewResultHandler.activity;
            Object value = multiImagesPreviewActivity.toolbarPanel.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");

            // Toggles the toolbar: VISIBLE (0) becomes INVISIBLE (4), and any other state becomes
            // VISIBLE. The action panel always takes the toolbar's new state.
            int i = ((LinearLayout) value).getVisibility() == 0 ? 4 : 0;

            if (i == 4) {
                Object value2 = multiImagesPreviewActivity.toolbarPanel.getValue();
                Intrinsics.checkNotNullExpressionValue(value2, "getValue(...)");
                ((LinearLayout) value2).setVisibility(4);
            } else {
                Object value3 = multiImagesPreviewActivity.toolbarPanel.getValue();
                Intrinsics.checkNotNullExpressionValue(value3, "getValue(...)");
                ((LinearLayout) value3).setVisibility(0);
            }

            Object value4 = multiImagesPreviewActivity.actionPanel.getValue();
            Intrinsics.checkNotNullExpressionValue(value4, "getValue(...)");
            ((LinearLayout) value4).setVisibility(i);
        }
    }
}
