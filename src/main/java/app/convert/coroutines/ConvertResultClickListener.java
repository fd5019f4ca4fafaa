package app.convert.coroutines;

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

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the result screen. Index 0 opens the output, 1 loads the first output as a PDF
 * document with progress, and any other index shares the output.
 */
public final class ConvertResultClickListener implements View.OnClickListener {
    public final int index;
    public final ConvertResultActivity activity;

    public ConvertResultClickListener(ConvertResultActivity convertResultActivity, int i) {
        this.index = i;
        this.activity = convertResultActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArrayList<Uri> arrayList;
        ShareHelper shareLauncher;
        ArrayList<Uri> arrayList2;
        int i = this.index;
        ConvertResultActivity convertResultActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = ConvertResultActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(convertResultActivity, "this$0");
                ConvertOutput convertOutput = convertResultActivity.resultInfo;
                // A missing result or a missing URI list makes this click do nothing.
                if (convertOutput != null && (arrayList = convertOutput.uris) != null) {
                    ConvertRequest convertRequest = convertResultActivity.resultData;
                    String str = null;
                    if (convertRequest != null) {
                        ImageFormat imageFormat = convertRequest.format;
                        str = imageFormat != null ? imageFormat.name : null;
                    }
                    // A null request or format counts as "" and opens the image preview. Only the
                    // exact name "PDF" takes the PDF path.
                    if (!"PDF".equals(str != null ? str : "")) {
                        Intent intent = new Intent(convertResultActivity, (Class<?>) MultiImagesPreviewActivity.class);
                        // The preview starts at the first URI, with rename, delete and result
                        // return all turned off.
                        intent.putParcelableArrayListExtra("_data_list", arrayList);
                        intent.putExtra("_position", 0);
                        intent.putExtra("_rename", false);
                        intent.putExtra("_delete", false);
                        intent.putExtra("_request_result", false);
                        convertResultActivity.startActivity(intent);
                        return;
                    }
                    // With no first file to open, an empty list only logs an error.
                    if (arrayList.size() <= 0) {
                        AppLog.error("Can't open pdf: uris size is 0.");
                        return;
                    }
                    Lazy pdfViewer = AppServices.viewer;
                    // Opens the first converted file as a PDF
                    AppServices.get().openPdf(convertResultActivity, arrayList.get(0));
                    return;
                }
                return;
            case 1:
                int i3 = ConvertResultActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(convertResultActivity, "this$0");
                ConvertOutput convertOutput2 = convertResultActivity.resultInfo;
                // Needs at least one URI. Only the first one is loaded, and progress and the final
                // result go to ConvertProgressListener.
                if (convertOutput2 != null && (arrayList2 = convertOutput2.uris) != null && arrayList2.size() > 0) {
                    Uri uri = arrayList2.get(0);
                    Intrinsics.checkNotNullExpressionValue(uri, "get(...)");
                    new FileActionHelper(convertResultActivity, uri).start(new ConvertProgressListener(convertResultActivity));
                    return;
                }
                return;
            default:
                int i4 = ConvertResultActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(convertResultActivity, "this$0");
                ConvertOutput convertOutput3 = convertResultActivity.resultInfo;
                if (convertOutput3 != null) {
                    ArrayList<Uri> arrayList3 = convertOutput3.uris;
                    // A null list counts as empty, which shows a toast instead of sharing.
                    int size = arrayList3 == null ? 0 : arrayList3.size();
                    if (size != 0) {
                        if (size == 1) {
                            Uri uri = arrayList3.get(0);
                            Intrinsics.checkNotNullExpressionValue(uri, "get(...)");
                            ContentResolver contentResolver = convertResultActivity.getContentResolver();
                            ImageInfo readInfo = ImageInfoReader.readInfo(contentResolver, uri);
                            String str2 = readInfo != null ? readInfo.mimeType : null;
                            if (str2 == null) {
                                str2 = "*/*";
                            }
                            shareLauncher = new ShareHelper(convertResultActivity, str2, uri, null, 2040);
                        } else {
                            Uri uri3 = arrayList3.get(0);
                            Intrinsics.checkNotNullExpressionValue(uri3, "get(...)");
                            ContentResolver contentResolver = convertResultActivity.getContentResolver();
                            // With several outputs the MIME type comes from the first one only, so
                            // mixed types are shared under the first file's type.
                            ImageInfo readInfo2 = ImageInfoReader.readInfo(contentResolver, uri3);
                            String str3 = readInfo2 != null ? readInfo2.mimeType : null;
                            if (str3 == null) {
                                str3 = "*/*";
                            }
                            shareLauncher = new ShareHelper(convertResultActivity, str3, null, arrayList3, 2032);
                        }
                        shareLauncher.launch();
                        return;
                    }
                    ToastUtils.showToast(convertResultActivity, 2131951941);
                    return;
                }
                return;
        }
    }
}
