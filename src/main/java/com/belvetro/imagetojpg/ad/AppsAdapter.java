/*
 * Shows AppInfo entries as RecyclerView cells that all have the same width, with maxWidth split
 * evenly by itemSize. onCreateViewHolder goes through the holder's Companion factory to inflate
 * and size a cell. onBindViewHolder then fills the icon and name from the list and sets a click
 * listener. A click sends the entry's package name to AppLinks.openPackage through the same static
 * handler that onAppClick uses.
 */
package com.belvetro.imagetojpg.ad;

import com.belvetro.imagetojpg.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.appinfo.AppLinks;

import java.util.ArrayList;

public final class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppsViewHolder> {
    private final Activity activity;

    /**
     * Kept by reference; getItemCount and binding read the caller's live list, so it must not
     * shrink between a size query and a bind.
     */
    private final ArrayList<AppInfo> data;
    /**
     * Divisor for each cell's width; zero makes newInstance throw ArithmeticException.
     */
    private final int itemSize;
    private final int maxWidth;

    public static final class AppsViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the static factory that builds and sizes holders.
         */
        public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
        private final ImageView ivIcon;
        private final TextView tvName;

        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public final AppsViewHolder newInstance(ViewGroup parent, int maxWidth, int itemSize) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
                // Passing parent with attachToRoot false gives the view layout params from the
                // parent's type without attaching it, so getLayoutParams here is not null.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Each item gets an equal share of the available width.
                layoutParams.width = maxWidth / itemSize;
                // Integer division truncates, e.g. maxWidth 1000 and itemSize 3 give 333 px per
                // cell, leaving 1 px unused.
                view.setLayoutParams(layoutParams);
                return new AppsViewHolder(view, (DefaultConstructorMarker) null);
            }
        }

        public /* synthetic */ AppsViewHolder(View view, DefaultConstructorMarker defaultConstructorMarker) {
            this(view);
        }

        public final ImageView getIvIcon() {
            return this.ivIcon;
        }

        public final TextView getTvName() {
            return this.tvName;
        }

        /**
         * Finds both child views once per holder so that binding does not search again; a layout
         * without R.id.ic or R.id.tv fails here.
         */
        private AppsViewHolder(View view) {
            super(view);
            View iconView = view.findViewById(R.id.ic);
            Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
            this.ivIcon = (ImageView) iconView;
            View nameView = view.findViewById(R.id.tv);
            Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(...)");
            this.tvName = (TextView) nameView;
        }
    }

    public AppsAdapter(Activity activity, int maxWidth, int itemSize, ArrayList<AppInfo> data) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(data, "data");
        this.activity = activity;
        this.maxWidth = maxWidth;
        this.itemSize = itemSize;
        this.data = data;
    }

    /**
     * The body of the click handler, shared by the bind lambda and onAppClick.
     */
    private static final void onBindViewHolder$lambda$0(AppsAdapter this$0, AppInfo appInfo, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(appInfo, "$appInfo");
        AppLinks.openPackage(this$0.activity, appInfo.getPkg(), true);
    }

    /**
     * The click of one app cell: opens that app's store page.
     */
    public static final void onAppClick(AppsAdapter adapter, AppInfo appInfo, View view) {
        onBindViewHolder$lambda$0(adapter, appInfo, view);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final ArrayList<AppInfo> getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public final int getItemSize() {
        return this.itemSize;
    }

    public final int getMaxWidth() {
        return this.maxWidth;
    }

    @Override
    public void onBindViewHolder(AppsViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Position must be in 0 to size minus 1, or ArrayList throws IndexOutOfBoundsException.
        Object item = this.data.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        AppInfo appInfo = (AppInfo) item;
        holder.getIvIcon().setImageResource(appInfo.getIcon());
        holder.getTvName().setText(appInfo.getName());
        holder.itemView.setOnClickListener(view -> onBindViewHolder$lambda$0(this, appInfo, view));
    }

    @Override
    public AppsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored, so every cell uses the same layout and width.
        return AppsViewHolder.Companion.newInstance(parent, this.maxWidth, this.itemSize);
    }
}
