/*
 * Routes a View click, by the kind number fixed at construction, to one of four handlers that each
 * act on an activity held in target. Kind 0 launches a PDF thumbnail job in PdfTestActivity's
 * lifecycle scope; kind 2 shows a progress dialog and runs a metadata-clearing job on the IO
 * dispatcher; kind 3 opens ConvertConfigActivity with the grid's items; kind 5 opens the photo's
 * GPS position in a maps app, falling back to a web search. Kinds 1 and 4 have no branch.
 */
package app.pdf;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.exif.ClearMetadataJob;
import app.exif.PhotoAdapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import androidx.lifecycle.LifecycleOwnerKt;

import app.media.ui.MediaGridAdapter;
import app.mediainfo.ProgressInfoDialog;

import com.belvetro.imagetojpg.test.PdfTestActivity;
import com.media.images.exif.RemoveExifActivity;
import com.media.images.imgconvert.ConvertConfigActivity;
import com.media.images.imgconvert.ConvertPrepareActivity;
import com.media.images.preview.PhotoDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

import exif.ExifInfo;
import exif.GpsInfo;

import logging.AppLog;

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
     * the default branch and does nothing.
     */
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                PdfTestActivity testActivity = (PdfTestActivity) target;
                int flag = PdfTestActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(testActivity, "this$0");
                // The empty context keeps the lifecycle scope's own dispatcher, and the job is
                // cancelled when the activity's lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(testActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PdfThumbnailLoader(testActivity, null));
                break;
            }

            case 2: {
                int position = RemoveExifActivity.DEFAULT_POSITION;
                RemoveExifActivity activity = (RemoveExifActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final PhotoAdapter photoList = activity.adapter;
                // With no adapter, neither the dialog nor the job is started.
                if (photoList != null) {
                    final ProgressInfoDialog dialog = new ProgressInfoDialog(activity);
                    dialog.title = "";
                    dialog.message = "";
                    // A non-null window only triggers a debug log; nothing else depends on it.
                    if (dialog.getWindow() != null) {
                        AppLog.debug("Can do some init code in this place.");
                    }
                    dialog.show();

                    // Launch a coroutine using the current lifecycle owner's scope
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ClearMetadataJob(photoList, activity, dialog, null));
                }
                break;
            }

            case 3: {
                int value = ConvertPrepareActivity.DEFAULT_VALUE;
                ConvertPrepareActivity activity = (ConvertPrepareActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final MediaGridAdapter imageAdapter = activity.imageAdapter;
                // Nothing opens if the adapter or its items list is null; an empty list still
                // opens the config screen.
                if (imageAdapter != null) {
                    ArrayList selectedItems = imageAdapter.items;
                    if (selectedItems != null) {
                        Intent intent = new Intent(activity, ConvertConfigActivity.class);
                        // The raw list is sent as a Parcelable array list, so every element must
                        // be Parcelable when the intent is written.
                        intent.putParcelableArrayListExtra("_data", selectedItems);
                        activity.startActivity(intent);
                    }
                }
                break;
            }

            case 5: {
                int index = PhotoDetailsActivity.DEFAULT_ID;
                PhotoDetailsActivity activity = (PhotoDetailsActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ExifInfo metadata = activity.metadata;
                if (metadata != null) {
                    GpsInfo gpsInfo = metadata.gps;
                    if (gpsInfo != null) {
                        // TextUtils.isEmpty treats both null and "" as empty, so either missing
                        // coordinate leads to the warning instead.
                        if (!TextUtils.isEmpty(gpsInfo.latitude) && !TextUtils.isEmpty(gpsInfo.longitude)) {
                            double latitude = AppLog.parseCoordinate(gpsInfo.latitude);
                            double longitude = AppLog.parseCoordinate(gpsInfo.longitude);
                            // For latitude 48.85 and longitude 2.35 this gives geo:48.85,2.35,
                            // using Java's default double formatting.
                            String geoUri = "geo:" + latitude + "," + longitude;
                            try {
                                final Uri gmmIntentUri = Uri.parse((geoUri));
                                Intent mapIntent = new Intent(
                                    Intent.ACTION_VIEW, gmmIntentUri);
                                // Limiting the intent to the maps package makes startActivity
                                // throw when that app is absent, which sends control to the web
                                // fallback.
                                mapIntent.setPackage("com.google.android.apps.maps");
                                activity.startActivity(mapIntent);
                            } catch (Exception e) {
                                // 抛出异常说明没有安装googleMap
                                e.printStackTrace();
                                // The fallback puts the same coordinates into a web search URL,
                                // for example query=48.85,2.35, and offers it through a chooser
                                // with an empty title; a failure there is only printed.
                                String uriWeb = "https://www.google.com/maps/search/?api=1&query=" + latitude + "," + longitude;
                                Intrinsics.checkNotNullParameter(uriWeb, "url");
                                if (URLUtil.isNetworkUrl(uriWeb)) {
                                    try {
                                        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriWeb));
                                        activity.startActivity(Intent.createChooser(webIntent, ""));
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            // Reached only when gps exists but a coordinate is empty; missing
                            // metadata or gps ends the click silently.
                            AppLog.warn("Current gps is NOT available.");
                        }
                    }
                }
                break;
            }

        }
    }
}
