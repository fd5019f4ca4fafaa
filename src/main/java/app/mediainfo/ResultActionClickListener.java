/*
 * Handles clicks on the result screen's action controls, choosing one of three actions from the
 * code given at construction. Code 0 opens the results: a PDF goes through the app's PDF opener,
 * and anything else goes to an image preview activity. Code 1 shares them. Any other code starts a
 * rename flow for the first result. All branches read the activity's results list, which must hold
 * MediaEntry objects.
 */
package app.mediainfo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.media.images.preview.MultiImagesPreviewActivity;
import com.media.images.ui.ResultDisplayActivity;

import java.util.ArrayList;

import model.MediaEntry;
import app.util.ListenerAdapter;
import logging.AppLog;
import kotlin.jvm.internal.Intrinsics;
import sharing.ShareHelper;
import app.color.cam16.FileActionHelper;
import app.util.ToastUtils;
import com.media.images.R;

public final class ResultActionClickListener implements View.OnClickListener {
    public final ResultDisplayActivity activity;

    /**
     * actionCode 0 opens, 1 shares, and any other value runs the rename branch.
     */
    public ResultActionClickListener(ResultDisplayActivity resultDisplayActivity, int actionCode) {
        this.actionId = actionCode;
        this.activity = resultDisplayActivity;
    }

   @Override
   public final void onClick(View view) {
        ResultDisplayActivity resultDisplayActivity = this.activity;

        switch(actionId) {

            case 0:
                int previewCode = ResultDisplayActivity.defaultCode;
                Intrinsics.checkNotNullParameter(resultDisplayActivity, "this$0");

                // Compares against the activity's mimeType field. A null value fails the check and
                // takes the preview path.
                if("application/pdf".equals(resultDisplayActivity.mimeType)) {

                    if(resultDisplayActivity.results.size() > 0) {
                        // Only the first result is opened, even when several are present.
                        base.AppServices.get().openPdf(resultDisplayActivity,
                                ((MediaEntry) resultDisplayActivity.results.get(0)).uri);
                    } else {
                        AppLog.error("Can't open pdf: uris size is 0.");
                    }

                } else {
                    // The preview receives every result's uri in list order and starts at position
                    // 0.
                    ArrayList previewUris = new ArrayList();

                    for(MediaEntry mediaEntry : (ArrayList<MediaEntry>) resultDisplayActivity.results) {
                        previewUris.add(mediaEntry.uri);
                    }

                    Intent previewIntent = new Intent(resultDisplayActivity,
                            MultiImagesPreviewActivity.class);
                    previewIntent.putParcelableArrayListExtra("_data_list", previewUris);
                    previewIntent.putExtra("_position", 0);
                    // The preview is launched with false for its rename, delete and request-result
                    // extras.
                    previewIntent.putExtra("_rename", false);
                    previewIntent.putExtra("_delete", false);
                    previewIntent.putExtra("_request_result", false);
                    resultDisplayActivity.startActivity(previewIntent);
                }

                return;

            case 1:
                int shareCode = ResultDisplayActivity.defaultCode;
                Intrinsics.checkNotNullParameter(resultDisplayActivity, "this$0");

                ArrayList shareResults = resultDisplayActivity.results;
                MediaEntry entry;
                ShareHelper shareHelper;
                // Branches on the result count. Every inner case returns, so control never falls
                // through into the outer default branch.
                switch(shareResults.size()) {

                    case 0:
                        ToastUtils.show(resultDisplayActivity, R.string.nothing_to_share);
                        return;

                    case 1:
                        Object onlyResult = shareResults.get(0);
                        Intrinsics.checkNotNullExpressionValue(onlyResult, "get(...)");
                        entry = (MediaEntry) onlyResult;

                        String type = entry.info.mimeType;
                        Intrinsics.checkNotNullExpressionValue(type, "getMimeType(...)");
                        Uri uri = entry.uri;

                        // A single result is shared by its own uri and mime type, with 2040 as the
                        // last argument.
                        shareHelper = new ShareHelper(resultDisplayActivity, type, uri,
                                null, 2040);

                        shareHelper.share();

                        return;


                    default:
                        Object firstResult = shareResults.get(0);
                        Intrinsics.checkNotNullExpressionValue(firstResult, "get(...)");
                        entry = (MediaEntry) firstResult;

                        ArrayList shareUris = new ArrayList();

                        for(MediaEntry mediaEntry : (ArrayList<MediaEntry>) shareResults) {
                            shareUris.add(mediaEntry.uri);
                        }

                        // The first entry's mime type is used for the whole batch, even if the
                        // other entries differ.
                        String firstType = entry.info.mimeType;
                        Intrinsics.checkNotNullExpressionValue(firstType, "getMimeType(...)");

                        // Several results are passed as a uri list instead of a single uri, with
                        // 2032 as the last argument.
                        shareHelper = new ShareHelper(resultDisplayActivity, firstType,
                                null, shareUris, 2032);

                        shareHelper.share();

                        return;
                }

            default:
                int sizeCode = ResultDisplayActivity.defaultCode;
                Intrinsics.checkNotNullParameter(resultDisplayActivity, "this$0");

                ArrayList sizeResults = resultDisplayActivity.results;
                // With no results the click does nothing, and unlike sharing, no message is shown.
                if(sizeResults.isEmpty()) return;

                // Only the first result is handed to the rename flow.
                Uri data = ((MediaEntry)sizeResults.get(0)).uri;
                FileActionHelper sizeDialog = new FileActionHelper(resultDisplayActivity,
                        data);

                sizeDialog.requestRename(new ListenerAdapter(16,
                        resultDisplayActivity));

                return;

        }
    }

   public final int actionId;
}
