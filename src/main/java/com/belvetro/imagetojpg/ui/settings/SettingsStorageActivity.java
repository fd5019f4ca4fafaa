/*
 * Lists storage use in a RecyclerView. StorageSizes computes size strings for the image and PDF
 * directories, and each one is wrapped in a SettingsStorageModel with an icon and a description.
 * The two-item list then goes to a StorageAdapter. The RecyclerView comes from one lazy lookup
 * that is read twice.
 */
package com.belvetro.imagetojpg.ui.settings;

import app.settings.StorageAdapter;
import app.web.ViewBinder;

import kotlin.jvm.internal.Intrinsics;

import base.BaseActivity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appinfo.StorageSizes;

import com.belvetro.imagetojpg.R;
import com.belvetro.imagetojpg.model.SettingsStorageModel;


import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.ArrayList;

public final class SettingsStorageActivity extends BaseActivity {
    public final Lazy recyclerViewHolder = LazyKt.lazy(new ViewBinder(this, 2));

    @Override
    public final int getLayoutId() {
        return R.layout.activity_settings_storage;
    }

    @Override
    public final void initContent() {
        setupToolbar();
        setTitle(R.string.storage_settings);
        Object layoutTarget = this.recyclerViewHolder.getValue();
        Intrinsics.checkNotNullExpressionValue(layoutTarget, "getValue(...)");
        ((RecyclerView) layoutTarget).setLayoutManager(new LinearLayoutManager(this));
        // The second getValue returns the cached view from the first, so the layout manager and
        // the adapter land on the same RecyclerView.
        Object adapterTarget = this.recyclerViewHolder.getValue();
        Intrinsics.checkNotNullExpressionValue(adapterTarget, "getValue(...)");
        RecyclerView recyclerView = (RecyclerView) adapterTarget;
        // Both sizes are computed on the calling thread before the adapter is set, and the
        // returned strings are shown as they are.
        String imageFDSize = StorageSizes.imageDirSize(this);
        String pdfFDSize = StorageSizes.pdfDirSize(this);
        ArrayList arrayList = new ArrayList();
        // The order of the adds is the order on screen: images first, then PDFs.
        arrayList.add(new SettingsStorageModel(R.drawable.ic_storage_images, imageFDSize, "储存jpeg,png,webp,gif等图片格式资源"));
        arrayList.add(new SettingsStorageModel(R.drawable.ic_storage_pdf, pdfFDSize, "存储pdf等文件"));
        recyclerView.setAdapter(new StorageAdapter(arrayList));
    }
}
