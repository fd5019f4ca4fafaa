/*
 * Pages through a list of image URIs in a ViewPager2 with a "current/total" counter, and offers
 * share, info and, when allowed, rename and delete actions. initContent reads the list, the start
 * position and the permission flags from the intent. It then builds a PreviewAdapter over the
 * list, registers a page callback and the click listeners, and shows or hides the rename and
 * delete rows by flag. A missing or empty list closes the screen at once. On back, the adapter's
 * current list goes back to the caller only when a result was requested and changed is set.
 */
package com.media.images.preview;

import base.BaseActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.preview2.PageChangeCallback;
import app.preview2.PreviewAdapter;
import app.preview2.PreviewActionListener;
import app.preview2.PreviewResultHandler;
import app.preview2.ViewFinder;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import com.media.images.R;

public final class MultiImagesPreviewActivity extends BaseActivity {
    public static final int DEFAULT_POSITION = 0;
    public static final int stability = 0;
    public static final int previewFlag = 0;
    public PreviewAdapter adapter;
    /**
     * Together with requestResult, this decides whether onBackPressed sets a result; initContent
     * leaves it false.
     */
    public boolean changed;
    public boolean allowRename;
    public boolean allowDelete;
    public boolean requestResult;
    public ArrayList<Uri> imageUris;
    /**
     * Each Lazy finds its view on the first getValue and keeps it, so repeated reads in
     * initContent and updateCounter reach the same view.
     */
    public final Lazy backView$delegate = LazyKt.lazy(new ViewFinder(this, 0));
    public final Lazy pager$delegate = LazyKt.lazy(new ViewFinder(this, 8));
    public final Lazy shareLayout$delegate = LazyKt.lazy(new ViewFinder(this, 5));
    public final Lazy renameLayout$delegate = LazyKt.lazy(new ViewFinder(this, 4));
    public final Lazy deleteLayout$delegate = LazyKt.lazy(new ViewFinder(this, 2));
    public final Lazy infoLayout$delegate = LazyKt.lazy(new ViewFinder(this, 3));
    public final Lazy actionPanel = LazyKt.lazy(new ViewFinder(this, 6));
    public final Lazy toolbarPanel = LazyKt.lazy(new ViewFinder(this, 1));
    public final Lazy counterView$delegate = LazyKt.lazy(new ViewFinder(this, 7));
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final int getLayoutId() {
        return R.layout.activity_multi_images_preview;
    }

    @Override
    public final void initContent() {
        ArrayList<Uri> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("_data_list");
        // The start page is 0 when the extra is absent.
        int intExtra = getIntent().getIntExtra("_position", 0);
        this.allowRename = getIntent().getBooleanExtra("_rename", false);
        this.allowDelete = getIntent().getBooleanExtra("_delete", false);
        this.requestResult = getIntent().getBooleanExtra("_request_result", false);
        if (parcelableArrayListExtra != null && parcelableArrayListExtra.size() > 0) {
            this.imageUris = parcelableArrayListExtra;
            // The launcher runs an IntentSenderRequest and delivers its ActivityResult to a
            // PreviewResultHandler. It is passed only to the delete row's listener, so only the
            // delete action can start such a request.
            final ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new PreviewResultHandler(this));
            Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResult(...)");
            ArrayList<Uri> arrayList = this.imageUris;
            if (arrayList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageUris");
                throw null;
            }
            // The adapter is built over the same list object that imageUris holds.
            PreviewAdapter previewAdapter = new PreviewAdapter(arrayList);
            this.adapter = previewAdapter;
            previewAdapter.listener = new PreviewResultHandler(this);
            // The page change callback is added straight to the pager's callback list.
            ViewPager2 pager = getViewPager();
            PageChangeCallback pageCallback = new PageChangeCallback(this);
            pager.registerOnPageChangeCallback(pageCallback);
            // The adapter must be in place before updateCounter runs, because updateCounter reads
            // the item count from the pager's adapter and checkNotNull throws when it is null.
            getViewPager().setAdapter(this.adapter);
            Object backView = this.backView$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(backView, "getValue(...)");
            ((ImageView) backView).setOnClickListener(new PreviewActionListener(this, 0));
            Object shareLayout = this.shareLayout$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(shareLayout, "getValue(...)");
            ((LinearLayout) shareLayout).setOnClickListener(new PreviewActionListener(this, 1));
            Object renameLayout = this.renameLayout$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(renameLayout, "getValue(...)");
            ((LinearLayout) renameLayout).setOnClickListener(new PreviewActionListener(this, 2));
            Object deleteLayout = this.deleteLayout$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(deleteLayout, "getValue(...)");
            ((LinearLayout) deleteLayout).setOnClickListener(new app.ui.handlers.ClickListener(this, 9, registerForActivityResult));
            Object infoLayout = this.infoLayout$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(infoLayout, "getValue(...)");
            ((LinearLayout) infoLayout).setOnClickListener(new PreviewActionListener(this, 3));
            Object deleteRow = this.deleteLayout$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(deleteRow, "getValue(...)");
            LinearLayout deleteRowLayout = (LinearLayout) deleteRow;
            boolean allowDelete = this.allowDelete;
            // A hidden action takes no space in the row.
            deleteRowLayout.setVisibility(allowDelete ? View.VISIBLE : View.GONE);
            Object renameRow = this.renameLayout$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(renameRow, "getValue(...)");
            LinearLayout renameRowLayout = (LinearLayout) renameRow;
            boolean allowRename = this.allowRename;
            renameRowLayout.setVisibility(allowRename ? View.VISIBLE : View.GONE);
            // Position 0 is already the pager's first page, so only a later start needs a jump;
            // false moves there without the scroll animation.
            if (intExtra > 0) {
                getViewPager().setCurrentItem(intExtra, false);
            }
            // The counter is set here for the start page, e.g. position 2 of five images shows
            // "3/5".
            updateCounter(intExtra);
            return;
        }
        finish();
    }

    /**
     * Both initContent and updateCounter reach the pager through this cast of the lazily found
     * view.
     */
    public final ViewPager2 getViewPager() {
        Object pager = this.pager$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(pager, "getValue(...)");
        return (ViewPager2) pager;
    }

    /**
     * Writes the one-based position over the adapter's item count, e.g. position 0 with four pages
     * gives "1/4". It throws if no adapter has been set yet.
     */
    public final void updateCounter(final int position) {
        Object counter = this.counterView$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(counter, "getValue(...)");
        TextView textView = (TextView) counter;
        RecyclerView.Adapter pagerAdapter = getViewPager().getAdapter();
        Intrinsics.checkNotNull(pagerAdapter);
        textView.setText((position + 1) + "/" + pagerAdapter.getItemCount());
    }

    @Override
    public final void onBackPressed() {
        // Both flags must hold. Otherwise nothing is set, and the caller sees the default
        // RESULT_CANCELED.
        if (this.requestResult && this.changed) {
            PreviewAdapter previewAdapter = this.adapter;
            ArrayList uris = null;
            if (previewAdapter != null) {
                uris = previewAdapter.imageUris;
            }
            ArrayList list = uris;
            // A null adapter still yields a result, with an empty list rather than a missing
            // extra.
            if (uris == null) {
                list = new ArrayList();
            }
            final Intent intent = new Intent();
            intent.putParcelableArrayListExtra("_data_list", (ArrayList)list);
            // -1 is RESULT_OK. finish is called directly instead of super.onBackPressed, so the
            // result set above is the one the caller receives.
            setResult(-1, intent);
        }
        finish();
    }

}
