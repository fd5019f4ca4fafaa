/*
 * Lists content URIs as rows showing a Glide thumbnail and an uppercase label taken from the
 * subtype part of each URI's MIME type. The MIME type is read through ImageInfoReader using the
 * context captured in onCreateViewHolder. Without a context, or without a usable subtype, the
 * label is hidden. A click handler is attached to each row on every bind.
 */
package app.media.ui;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import imageinfo.ImageInfoReader;

import app.imageload.MediaImageEngine;
import app.ui.handlers.ClickListener;

import logging.AppLog;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import java.util.ArrayList;
import java.util.Locale;
import com.media.images.R;

public final class UriTypeAdapter extends RecyclerView.Adapter {
    public Context context;
    public final ArrayList uris;
    public MediaImageEngine callback;

    public UriTypeAdapter(ArrayList uris) {
        this.uris = uris;
    }

    @Override
    public final int getItemCount() {
        ArrayList list = this.uris;
        // A null list counts as empty, which also keeps onBindViewHolder from being reached.
        return list != null ? list.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageTextHolder holderItem = (ImageTextHolder) holder;
        Intrinsics.checkNotNullParameter(holderItem, "holder");
        ArrayList list = this.uris;
        Intrinsics.checkNotNull(list);
        Object entry = list.get(position);
        Intrinsics.checkNotNullExpressionValue(entry, "get(...)");
        Uri uri = (Uri) entry;
        // Stays empty unless a subtype is found; an empty value hides the label below.
        String type = "";
        if (this.context != null) {
            String readMimeType = ImageInfoReader.read(this.context.getContentResolver(), uri).mimeType;
            // A missing MIME type is treated as empty, which has no slash and so yields no label.
            if (readMimeType == null) {
                readMimeType = "";
            }
            String mimeType = readMimeType;
            // For example, "image/png" has its slash at index 5, so the subtype starts at 6 and,
            // since 6 is within length 9, gives "png", shown as "PNG". A type that ends in the
            // slash, such as "image/", leaves the label hidden.
            int slashIndex = StringsKt.indexOf(mimeType, "/", 0, false);
            if (slashIndex != -1) {
                slashIndex += 1;
                if (slashIndex < mimeType.length()) {
                    try {
                        type = mimeType.subSequence(slashIndex, mimeType.length()).toString();
                    } catch (Exception ex) {
                        // A failure is only logged; type stays empty and the label is hidden.
                        AppLog.error("mimeType.subSequence failed: " + ex.getMessage());
                    }
                }
            }
        }
        if (!(type.length() == 0)) {
            holderItem.typeLabel.setVisibility(View.VISIBLE);
            // Locale.ROOT keeps the uppercasing independent of the device language.
            String label = type.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
            holderItem.typeLabel.setText(label);
        } else {
            holderItem.typeLabel.setVisibility(View.GONE);
        }
        // The thumbnail is loaded only when the helper accepts the context; otherwise a recycled
        // row keeps its previous image.
        if (ActivityCompatHelper.assertValidRequest(this.context)) {
            Intrinsics.checkNotNull(this.context);
            RequestBuilder requestBuilder = Glide.with(this.context)
                .load(uri);
            ShapeableImageView thumbnail = holderItem.thumbnail;
            Intrinsics.checkNotNull(thumbnail);
            requestBuilder.into(thumbnail);
        }
        holderItem.itemView.setOnClickListener(
            new ClickListener(this, 8, holderItem)
        );
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType
    ) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Stored for onBindViewHolder, whose MIME lookup and image load depend on it.
        this.context = parent.getContext();
        int defaultType = ImageTextHolder.defaultViewType;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.item_uri_type,
            parent,
            false
        );
        Intrinsics.checkNotNull(itemView);
        ImageTextHolder holder = new ImageTextHolder(itemView);
        return holder;
    }
}
