/*
 * A single click handler whose int kind chooses one of eleven behaviors: ten numbered cases plus a
 * default branch. Each behavior reads target, the screen object such as an adapter or activity,
 * and payload, the clicked item or a helper. Both are cast to the types that the kind expects, so
 * a mismatched pair throws ClassCastException only when the click happens. The behaviors include
 * saving privacy consent, starting actions, sharing images or PDFs, showing EXIF tags, editing a
 * media grid, opening previews and deleting the current preview image.
 */
package app.ui.handlers;

import app.actions.IndexedActionListener;
import app.appinfo.PrefsUtils;
import app.exif.ExifRowAdapter;
import app.exif.PhotoAdapter;
import app.media.ui.ImageTextHolder;
import app.media.ui.MediaGridAdapter;
import app.media.ui.MediaGridHolder;
import app.media.ui.UriTypeAdapter;
import app.mediainfo.ResultAdapter;
import app.mediainfo.ResultViewHolder;
import app.permission.ActionAdapter;
import app.permission.ActionListFragment;
import app.preview.FragmentHolder;
import app.preview.ImageGridAdapter;
import app.preview.PdfPresenter;
import app.preview2.PreviewAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dialogs.AppDialog;

import kotlin.jvm.internal.Intrinsics;

import model.ImageItem;
import model.MediaEntry;

import sharing.ShareHelper;

import tasks.ActionRunnable;

import utils.AppUtils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetro.imagetojpg.ad.AppInfo;
import com.belvetro.imagetojpg.ad.AppsAdapter;
import com.belvetro.imagetojpg.model.ImageAction;
import com.luck.picture.lib.entity.LocalMedia;
import com.media.images.exif.RemoveExifActivity;
import com.media.images.preview.MultiImagesPreviewActivity;

import java.util.ArrayList;
import com.media.images.R;

/**
 * Click listener shared by several screens; {@code kind} selects the action to run.
 */
public final class ClickListener implements View.OnClickListener {

    /**
     * Values 0 to 9 select their own case. Any other value falls to the default branch, which
     * treats target as a ResultAdapter and payload as a ResultViewHolder.
     */
    public final int kind;

    public final Object target;
    public final Object payload;

    public ClickListener(final Object target, final int kind, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The parameter order differs from the other constructor: payload comes before kind, and the
     * int between them is discarded.
     */
    public ClickListener(final RecyclerView.Adapter adapter, final Object payload, final int ignored, final int kind) {
        this.kind = kind;
        this.target = adapter;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {

            case 0: {
                AppsAdapter.onAppClick((AppsAdapter) target, (AppInfo) payload, view);
                return;
            }

            case 1: {
                IndexedActionListener callback = (IndexedActionListener) payload;
                ((AppDialog) target).dismiss();
                // callback.owner must be an Activity, since it supplies the preferences.
                Context context = (Activity) callback.owner;
                // Because agreed is always Boolean.TRUE, none of the type checks match and the
                // chain always ends in putBoolean, storing true under privacy_agree.
                Boolean agreed = Boolean.TRUE;
                // Stores the privacy consent in the app's preferences
                SharedPreferences.Editor editor = context.getSharedPreferences(PrefsUtils.getPrefsName(context), Context.MODE_PRIVATE).edit();
                if ((Object) agreed instanceof String) {
                    editor.putString("privacy_agree", (String) (Object) agreed);
                } else if ((Object) agreed instanceof Integer) {
                    editor.putInt("privacy_agree", (Integer) (Object) agreed);
                } else if ((Object) agreed instanceof Float) {
                    editor.putFloat("privacy_agree", (Float) (Object) agreed);
                } else if ((Object) agreed instanceof Long) {
                    editor.putLong("privacy_agree", (Long) (Object) agreed);
                } else {
                    editor.putBoolean("privacy_agree", true);
                }
                // apply commits to memory at once and writes to disk in the background, without
                // reporting failure.
                editor.apply();
                return;
            }

            case 2: {
                ActionAdapter adapter = (ActionAdapter) target;
                ImageAction action = (ImageAction) payload;
                IndexedActionListener callback = adapter.actionListener;
                // The fragment is reached through the adapter's listener owner and must be an
                // ActionListFragment.
                ActionListFragment host = (ActionListFragment) callback.owner;
                // While the privacy dialog is up instead, the click is dropped, so no action
                // starts before consent.
                if (!host.showPrivacyDialogIfNeeded()) {
                    host.requestPermissionFor(action.getAction());
                }
                return;
            }

            case 3: {
                ImageGridAdapter adapter = (ImageGridAdapter) target;
                FragmentHolder host = adapter.listener;
                // If the listener is unset or the item is null, the click does nothing.
                // getActivity must be non-null, or checkNotNull throws.
                if (host != null) {
                    ImageItem file = (ImageItem) payload;
                    if (file != null) {
                        FragmentActivity activity = host.fragment.getActivity();
                        Intrinsics.checkNotNull(activity);
                        Uri uri = file.uri;
                        // The image is shared through ShareHelper with the generic image MIME type
                        // and no extra text.
                        new ShareHelper(activity, "image/*", uri, null, 2040).share();
                    }
                }
                return;
            }

            case 4: {
                PdfPresenter adapter = (PdfPresenter) target;
                Uri uri = (Uri) payload;
                FragmentHolder host = adapter.host;
                if (host != null) {
                    FragmentActivity activity = host.fragment.getActivity();
                    Intrinsics.checkNotNull(activity);
                    // Same sharing path as kind 3, but with the PDF MIME type and the Uri taken
                    // directly from the payload.
                    new ShareHelper(activity, "application/pdf", uri, null, 2040).share();
                }
                return;
            }

            case 5: {
                PhotoAdapter adapter = (PhotoAdapter) target;
                ImageItem model = (ImageItem) payload;
                ArrayList tags = model.entries;
                // A null entries list does nothing. An empty list shows a toast. A non-empty list
                // shows every tag in a bottom sheet.
                if (tags != null) {
                    boolean hasTags = !tags.isEmpty();
                    // The adapter's context must be a RemoveExifActivity, since its inflater
                    // builds the sheet.
                    RemoveExifActivity activity = (RemoveExifActivity) adapter.context;
                    if (hasTags) {
                        // The view is inflated with no parent because it becomes the dialog's
                        // content view.
                        View sheetView = activity.getLayoutInflater().inflate(R.layout.sheet_exif_tags, null);
                        RecyclerView tagList = (RecyclerView) sheetView.findViewById(R.id.recycler_list);
                        tagList.setLayoutManager(new LinearLayoutManager(activity));
                        tagList.setAdapter(new ExifRowAdapter(tags));
                        BottomSheetDialog dialog = new BottomSheetDialog(activity);
                        dialog.setContentView(sheetView);
                        dialog.show();
                    } else {
                        Toast.makeText(activity, "No EXIF data found.", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }

            case 6: {
                MediaGridAdapter adapter = (MediaGridAdapter) target;
                MediaGridHolder holder = (MediaGridHolder) payload;
                // Hands the tapped holder to the adapter's drag listener, so the drag starts from
                // this click.
                adapter.dragListener.onStartDrag(holder);
                return;
            }

            case 7: {
                MediaGridAdapter adapter = (MediaGridAdapter) target;
                LocalMedia media = (LocalMedia) payload;
                ArrayList items = adapter.items;
                if (items != null) {
                    // remove matches by equals. If the media is absent the list is unchanged, and
                    // notifyDataSetChanged still runs, even when items is null.
                    items.remove(media);
                }
                adapter.notifyDataSetChanged();
                return;
            }

            case 8: {
                UriTypeAdapter adapter = (UriTypeAdapter) target;
                // The position passed on is the holder's adapter position at click time, and it
                // indexes into adapter.uris.
                RecyclerView.ViewHolder holder = (ImageTextHolder) payload;
                if (adapter.callback != null) {
                    // When no listener is set, the click does nothing.
                    // Otherwise the preview opens at the tapped image.
                    AppUtils.openImagePreview(holder.getAdapterPosition(), adapter.context, adapter.uris);
                }
                return;
            }

            case 9: {
                MultiImagesPreviewActivity activity = (MultiImagesPreviewActivity) target;
                ActivityResultLauncher<IntentSenderRequest> deleteUriLauncher =
                        (ActivityResultLauncher<IntentSenderRequest>) payload;
                // Resolves the Uri of the visible page, or null when there is no adapter or the
                // index is out of range. For example, with 3 Uris and current item 3, the result
                // is null and the click does nothing.
                PreviewAdapter pagerAdapter = activity.adapter;
                Uri uri;
                if (pagerAdapter != null) {
                    int currentItem = activity.getViewPager().getCurrentItem();
                    if (currentItem >= 0) {
                        ArrayList uris = pagerAdapter.imageUris;
                        if (currentItem < uris.size()) {
                            uri = (Uri) uris.get(currentItem);
                        } else {
                            uri = null;
                        }
                    } else {
                        uri = null;
                    }
                } else {
                    uri = null;
                }
                if (uri != null) {
                    ContentResolver contentResolver = activity.getContentResolver();
                    // Inside this labeled block, a successful delete returns early. Each failure
                    // breaks out to the system delete request below.
                    directDelete: {
                        try {
                            // Only a deleted row counts as a successful delete. No row, -1 or a
                            // SecurityException falls through to the system request.
                            if (contentResolver.delete(uri, null, null) < 1) {
                                break directDelete;
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                            break directDelete;
                        }
                        // The flag is set only after at least one row has been removed.
                        activity.changed = true;
                        PreviewAdapter currentAdapter = activity.adapter;
                        if (currentAdapter != null) {
                            // The current item is read again from the pager, and the page at that
                            // index is removed from the adapter.
                            currentAdapter.removeItem(activity.getViewPager().getCurrentItem());
                        }
                        Toast.makeText(activity, R.string.preview_deleted, Toast.LENGTH_SHORT).show();
                        PreviewAdapter remainingAdapter = activity.adapter;
                        // Once the adapter holds no Uris, ActionRunnable kind 9 is posted on the
                        // activity's handler with a 100 ms delay.
                        if (remainingAdapter != null && remainingAdapter.imageUris.size() == 0) {
                            ActionRunnable finishTask = new ActionRunnable(9, activity);
                            activity.handler.postDelayed(finishTask, 100L);
                        }
                        return;
                    }
                    // Direct deletion failed: ask the system for a delete request (Android 11+)
                    ContentResolver requestResolver = activity.getContentResolver();
                    PendingIntent intent;
                    // createDeleteRequest exists only from API 30. Below that, the intent stays
                    // null and a failed direct delete ends silently.
                    if (Build.VERSION.SDK_INT >= 30) {
                        ArrayList<Uri> list = new ArrayList<>();
                        list.add(uri);
                        intent = MediaStore.createDeleteRequest(requestResolver, list);
                    } else {
                        intent = null;
                    }
                    if (intent != null) {
                        IntentSender intentSender = intent.getIntentSender();
                        // The system confirmation is sent through the launcher passed as payload,
                        // with no fill-in intent and zero flag values.
                        deleteUriLauncher.launch(new IntentSenderRequest(intentSender, null, 0, 0));
                    }
                }
                return;
            }

            default: {
                // Default branch: adapter.results must hold only MediaEntry objects.
                ResultAdapter adapter = (ResultAdapter) target;
                RecyclerView.ViewHolder holder = (ResultViewHolder) payload;
                if (adapter.clickListener != null) {
                    // The Uris are built in results order, so a holder position maps to the same
                    // index. For example, with results [a, b, c], tapping position 1 opens the
                    // preview on b's Uri.
                    ArrayList<Uri> uris = new ArrayList<>();
                    for (Object entry : adapter.results) {
                        uris.add(((MediaEntry) entry).uri);
                    }
                    AppUtils.openImagePreview(holder.getAdapterPosition(), adapter.context, uris);
                }
                return;
            }
        }
    }
}
