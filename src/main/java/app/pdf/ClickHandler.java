package app.pdf;

import P3.p_2;
import P3.w_2;

import app.exif.ClearMetadataJob;
import app.exif.PhotoAdapter;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.N_2;

import app.media.ui.MediaGridAdapter;
import app.mediainfo.ProgressInfoDialog;

import com.google.android.material.datepicker.n_2;
import com.belvetro.imagetojpg.test.PdfTestActivity;
import com.media.images.exif.RemoveExifActivity;
import com.media.images.imgconvert.ConvertConfigActivity;
import com.media.images.imgconvert.ConvertPrepareActivity;
import com.media.images.preview.PhotoDetailsActivity;

import dialogs.ConfirmDialog;

import kotlin.jvm.internal.Intrinsics;

import model.ExifData;
import model.GpsInfo;

import util.AppLog;

import widget.ClearableField;
import widget.PasswordToggle;
import widget.PreviewController;

import java.util.ArrayList;

/**
 * 封装多个 View 点击事件回调的类.
 *
 * 它集中管理多个按钮/交互的点击逻辑，实现 OnClickListener 接口，
 * 通过 kind 区分不同的处理分支.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each kind expects its own target type and casts to it, so a target that does not match its
     * kind fails with ClassCastException. Any kind not listed, including negative ones, falls to
     * the default branch and is treated as a PasswordToggle.
     */
    @Override
    public final void onClick(View v) {
        PasswordTransformationMethod method = null;
        switch (kind) {
            case 0: {
                PdfTestActivity pdfFile = (PdfTestActivity) target;
                int flag = PdfTestActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(pdfFile, "this$0");
                p_2.f(N_2.f(pdfFile), null, new PdfThumbnailLoader(pdfFile, null), 3);
                break;
            }

            case 1: {
                ConfirmDialog dialog = (ConfirmDialog) target;
                dialog.dismiss();
                break;
            }

            case 2: {
                int position = RemoveExifActivity.DEFAULT_POSITION;
                RemoveExifActivity activity = (RemoveExifActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final PhotoAdapter photoList = activity.adapter;
                // Without an adapter the click does nothing: no dialog is shown and no job starts.
                if (photoList != null) {
                    final ProgressInfoDialog dialog = new ProgressInfoDialog(activity);
                    dialog.title = "";
                    dialog.message = "";
                    if (dialog.getWindow() != null) {
                        AppLog.debug("Can do some init code in this place.");
                    }
                    // The dialog is shown before the job is launched and is handed to
                    // ClearMetadataJob.
                    dialog.show();

                    // Launch a coroutine using the current lifecycle owner's scope
                    p_2.f(N_2.f(activity), w_2.b, new ClearMetadataJob(photoList, activity, dialog, null), 2);
                }
                break;
            }

            case 3: {
                int value = ConvertPrepareActivity.DEFAULT_VALUE;
                ConvertPrepareActivity activity = (ConvertPrepareActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final MediaGridAdapter imageAdapter = activity.imageAdapter;
                // Both the adapter and its item list must be non-null, otherwise the click is
                // ignored. The list travels under the "_data" key as a parcelable ArrayList.
                if (imageAdapter != null) {
                    ArrayList g10 = imageAdapter.items;
                    if (g10 != null) {
                        Intent intent = new Intent(activity, ConvertConfigActivity.class);
                        intent.putParcelableArrayListExtra("_data", g10);
                        activity.startActivity(intent);
                    }
                }
                break;
            }

            case 4:
                n_2 binding = (n_2) target;
                binding.g();
                throw null;

            case 5: {
                int index = PhotoDetailsActivity.ENTRY_INDEX;
                PhotoDetailsActivity activity = (PhotoDetailsActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ExifData imageData = activity.exifData;
                if (imageData != null) {
                    GpsInfo gpsInfoStr = imageData.gps;
                    if (gpsInfoStr != null) {
                        // Both coordinates must be non-empty. The parsed values form a geo URI
                        // such as "geo:31.23,121.47".
                        if (!TextUtils.isEmpty(gpsInfoStr.latitude) && !TextUtils.isEmpty(gpsInfoStr.longitude)) {
                            double dd1 = AppLog.parseCoordinate(gpsInfoStr.latitude);
                            double dd2 = AppLog.parseCoordinate(gpsInfoStr.longitude);
                            String kmlUriStr = "geo:" + dd1 + "," + dd2;
                            try {
                                final Uri gmmIntentUri = Uri.parse((kmlUriStr));
                                Intent mapIntent = new Intent(
                                    Intent.ACTION_VIEW, gmmIntentUri);
                                // Pinning the package means startActivity throws when that app is
                                // not installed. The catch then opens the same coordinates as a
                                // web search through a chooser.
                                mapIntent.setPackage("com.google.android.apps.maps");
                                activity.startActivity(mapIntent);
                            } catch (Exception e) {
                                // 抛出异常说明没有安装googleMap
                                e.printStackTrace();
                                String uriWeb = "https://www.google.com/maps/search/?api=1&query=" + dd1 + "," + dd2;
                                Intrinsics.checkNotNullParameter(uriWeb, "url");
                                if (URLUtil.isNetworkUrl(uriWeb)) {
                                    try {
                                        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriWeb));
                                        activity.startActivity(Intent.createChooser(webIntent, ""));
                                    } catch (Exception ex) {
                                        // A failure of the web fallback as well is only logged, so
                                        // the click ends without any visible result.
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            AppLog.warn("Current gps is NOT available.");
                        }
                    }
                }
                break;
            }

            case 6: {
                ClearableField field = (ClearableField) target;
                EditText inputField = field.input;
                if (inputField != null) {
                    Editable text = inputField.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // refresh runs after the text is cleared, so it sees the empty field.
                    field.refresh();
                }
                break;
            }

            case 7:
                PreviewController controller = (PreviewController) target;
                controller.handleClick();
                break;

            // 处理密码可见性切换：修改输入框的 TransformationMethod
            default: {
                PasswordToggle toggle = (PasswordToggle) target;
                TextView input2 = toggle.passwordInput;
                if (input2 != null) {
                    // The selection end is read before the transformation changes and restored
                    // afterwards. A negative value means there is no selection, and nothing is
                    // restored.
                    int selDoneEditor = input2.getSelectionEnd();
                    TextView visibleInput = toggle.passwordInput;
                    // If the text is currently masked, method stays null and clearing it shows
                    // plain text. Otherwise a PasswordTransformationMethod is installed to mask it
                    // again.
                    if (visibleInput != null
                        && visibleInput.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        visibleInput = toggle.passwordInput;
                    } else {
                        visibleInput = toggle.passwordInput;
                        method = PasswordTransformationMethod.getInstance();
                    }
                    visibleInput.setTransformationMethod(method);
                    if (selDoneEditor >= 0) {
                        // 恢复之前的选择位置
                        toggle.passwordInput.setSelection(selDoneEditor);
                    }
                    toggle.refresh();
                }
                break;
            }
        }
    }
}
