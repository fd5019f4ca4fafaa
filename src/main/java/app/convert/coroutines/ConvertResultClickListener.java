/*
 * Handles the three buttons of the conversion result screen, chosen by the index given at
 * construction. Index 0 opens the converted files, either in the multi-image preview or, for a PDF
 * result, with the PDF viewer. Index 1 starts a rename of the first output. Any other index shares
 * the outputs. Each action reads the activity's resultInfo and returns quietly when it is null.
 */
package app.convert.coroutines;

import com.media.images.R;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.color.cam16.FileActionHelper;
import app.convert.model.ConvertOutput;
import app.convert.model.ConvertRequest;
import logging.AppLog;
import model.ImageInfo;
import imageinfo.ImageInfoReader;
import sharing.ShareHelper;
import base.AppServices;
import app.util.ToastUtils;

import com.media.images.imgconvert.ConvertResultActivity;
import com.media.images.preview.MultiImagesPreviewActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ConvertResultClickListener implements View.OnClickListener {
    /**
     * 0 opens, 1 renames; any other value shares.
     */
    public final int index;
    public final ConvertResultActivity activity;

    public ConvertResultClickListener(ConvertResultActivity convertResultActivity, int buttonIndex) {
        this.index = buttonIndex;
        this.activity = convertResultActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArrayList<Uri> openUris;
        ShareHelper shareLauncher;
        ArrayList<Uri> loadUris;
        int i = this.index;
        ConvertResultActivity convertResultActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(convertResultActivity, "this$0");
                ConvertOutput openOutput = convertResultActivity.resultInfo;
                // No result or no URI list means the click does nothing.
                if (openOutput != null && (openUris = openOutput.uris) != null) {
                    ConvertRequest convertRequest = convertResultActivity.resultData;
                    String formatName = null;
                    if (convertRequest != null) {
                        ImageFormat imageFormat = convertRequest.format;
                        formatName = imageFormat != null ? imageFormat.name : null;
                    }
                    // A missing format or format name counts as "", so only an exact "PDF" takes
                    // the PDF path; everything else opens in the preview.
                    if (!"PDF".equals(formatName != null ? formatName : "")) {
                        // The preview starts at the first file and is opened with renaming,
                        // deleting and result reporting switched off.
                        Intent intent = new Intent(convertResultActivity, (Class<?>) MultiImagesPreviewActivity.class);
                        intent.putParcelableArrayListExtra("_data_list", openUris);
                        intent.putExtra("_position", 0);
                        intent.putExtra("_rename", false);
                        intent.putExtra("_delete", false);
                        intent.putExtra("_request_result", false);
                        convertResultActivity.startActivity(intent);
                        return;
                    }
                    // A PDF result with an empty URI list is only logged; nothing opens.
                    if (openUris.size() <= 0) {
                        AppLog.error("Can't open pdf: uris size is 0.");
                        return;
                    }
                    // Opens the first converted file as a PDF
                    AppServices.get().openPdf(convertResultActivity, openUris.get(0));
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(convertResultActivity, "this$0");
                ConvertOutput loadOutput = convertResultActivity.resultInfo;
                // Only the first output file is renamed, even when the conversion produced
                // several.
                if (loadOutput != null && (loadUris = loadOutput.uris) != null && loadUris.size() > 0) {
                    Uri uri = loadUris.get(0);
                    Intrinsics.checkNotNullExpressionValue(uri, "get(...)");
                    // Passing a ConvertProgressListener means a successful rename calls
                    // showResult, so the screen reflects the new name; a failed rename changes
                    // nothing.
                    new FileActionHelper(convertResultActivity, uri).requestRename(new ConvertProgressListener(convertResultActivity));
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(convertResultActivity, "this$0");
                ConvertOutput shareOutput = convertResultActivity.resultInfo;
                if (shareOutput != null) {
                    ArrayList<Uri> shareUris = shareOutput.uris;
                    // A null list is treated as zero files, which falls through to the toast
                    // below.
                    int size = shareUris == null ? 0 : shareUris.size();
                    if (size != 0) {
                        if (size == 1) {
                            Uri uri = shareUris.get(0);
                            Intrinsics.checkNotNullExpressionValue(uri, "get(...)");
                            ContentResolver contentResolver = convertResultActivity.getContentResolver();
                            ImageInfo info = ImageInfoReader.read(contentResolver, uri);
                            String shareType = info != null ? info.mimeType : null;
                            if (shareType == null) {
                                shareType = "*/*";
                            }
                            // A single file is passed as one URI with a null list.
                            shareLauncher = new ShareHelper(convertResultActivity, shareType, uri, null, 2040);
                        } else {
                            Uri firstUri = shareUris.get(0);
                            Intrinsics.checkNotNullExpressionValue(firstUri, "get(...)");
                            ContentResolver contentResolver = convertResultActivity.getContentResolver();
                            // Only the first file's MIME type is read, and it is used for the
                            // whole multi-file share.
                            ImageInfo info = ImageInfoReader.read(contentResolver, firstUri);
                            String shareType = info != null ? info.mimeType : null;
                            if (shareType == null) {
                                shareType = "*/*";
                            }
                            // Several files are passed as a list with a null single URI, the
                            // reverse of the one-file case.
                            shareLauncher = new ShareHelper(convertResultActivity, shareType, null, shareUris, 2032);
                        }
                        shareLauncher.share();
                        return;
                    }
                    // Reached only when there are zero files to share.
                    ToastUtils.show(convertResultActivity, R.string.nothing_to_share);
                    return;
                }
                return;
        }
    }
}
