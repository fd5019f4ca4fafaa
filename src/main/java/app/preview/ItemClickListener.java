/*
 * Handles a click on a list row in one of two ways, chosen by kind. Kind 0 opens a multi-image
 * preview for an image grid cell, and any other kind opens a PDF viewer for a file row. The
 * constructor captures the adapter, holder and payload, and onClick casts each one to the type its
 * branch expects, so all three must match the kind. Neither branch does anything when the adapter
 * has no host fragment attached.
 */
package app.preview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.media.images.preview.MultiImagesPreviewActivity;
import com.media.pdfview.PdfRendererActivity;

import java.util.ArrayList;

import utils.AppUtils;
import model.ImageItem;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final Parcelable extra;

    public ItemClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, Parcelable extra, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        Parcelable extra = this.extra;
        RecyclerView.ViewHolder holder = this.holder;
        RecyclerView.Adapter adapter = this.adapter;
        switch (kind) {
            case 0: {
                ImageGridAdapter gridAdapter = (ImageGridAdapter) adapter;
                Intrinsics.checkNotNullParameter(gridAdapter, "this$0");
                ImageViewHolder imageHolder = (ImageViewHolder) holder;
                Intrinsics.checkNotNullParameter(imageHolder, "$holder");
                FragmentHolder listener = gridAdapter.listener;
                if (listener != null) {
                    // The position is read at click time rather than at bind time, so it reflects
                    // any moves made since the row was bound.
                    int bindingAdapterPosition = imageHolder.getBindingAdapterPosition();
                    ImageItem item = (ImageItem) extra;
                    // A null item ends the click without opening anything.
                    if (item != null) {
                        int previewFlag = MultiImagesPreviewActivity.previewFlag;
                        PreviewFragment fragment = listener.fragment;
                        FragmentActivity context = fragment.getActivity();
                        Intrinsics.checkNotNull(context);
                        // URIs are collected in the fragment adapter's item order, which matches
                        // the grid positions. If that adapter or its item list is null, an empty
                        // list is passed on.
                        ImageGridAdapter fragmentAdapter = fragment.adapter;
                        ArrayList list;
                        if (fragmentAdapter != null) {
                            ArrayList<ImageItem> items = fragmentAdapter.items;

                            list = new ArrayList();
                            if (items != null) {
                                for (ImageItem shownItem : items) {
                                    list.add(shownItem.uri);
                                }
                            }
                        } else {
                            list = new ArrayList();
                        }
                        AppUtils.openImagePreview(bindingAdapterPosition, context, list);
                    }
                }

                return;
            }
            default: {
                PdfPresenter pdfPresenter = (PdfPresenter) adapter;
                Intrinsics.checkNotNullParameter(pdfPresenter, "this$0");
                FileViewHolder fileHolder = (FileViewHolder) holder;
                Intrinsics.checkNotNullParameter(fileHolder, "$holder");
                Uri uri = (Uri) extra;
                // The URI is required; a null payload throws before any activity starts.
                Intrinsics.checkNotNullParameter(uri, "$uri");
                FragmentHolder pdfHost = pdfPresenter.host;
                if (pdfHost != null) {
                    int bindingAdapterPosition = fileHolder.getBindingAdapterPosition();
                    FragmentActivity activity = pdfHost.fragment.getActivity();
                    Context activityContext = activity;
                    int viewerFlag = PdfRendererActivity.viewerFlag;
                    Intent intent = new Intent(activityContext, PdfRendererActivity.class);
                    // The viewer receives the file through the "PDF_URI" extra.
                    intent.putExtra("PDF_URI", uri);
                    activity.startActivity(intent);
                }

                return;
            }
        }
    }
}
