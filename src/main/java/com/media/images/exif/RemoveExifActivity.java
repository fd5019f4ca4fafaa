/*
 * Screen that receives image URIs and a title through its launching intent and shows the images in
 * a three-column grid. It closes at once if the list is missing or empty. The action button's
 * label shows the image count, and its click goes to ClickHandler. After the views are set up,
 * RefreshListJob is started as a coroutine in the activity's lifecycle scope, so it is cancelled
 * when that scope ends. The adapter and the data list are public fields that these helpers can
 * reach through the activity they receive.
 */
package com.media.images.exif;

import base.BaseActivity;

import app.actions.IndexedActionListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.exif.ActivityViewLookup;
import app.exif.PhotoAdapter;
import app.exif.RefreshListJob;

import app.pdf.ClickHandler;

import android.net.Uri;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.media.images.R;

import model.ImageItem;


import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 移除exif信息页
 */
public final class RemoveExifActivity extends BaseActivity {

    public ArrayList dataList;
    /**
     * Both views are looked up lazily and resolved on their first getValue call inside
     * initContent.
     */
    public final Lazy recyclerView = LazyKt.lazy(new ActivityViewLookup(this, 1));
    public final Lazy actionButton = LazyKt.lazy(new ActivityViewLookup(this, 0));
    public PhotoAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_exif;
    }

    @Override
    public final void initContent() {
        // The raw list is expected to hold Uri parcelables, because each element is later cast to
        // Uri.
        dataList = getIntent().getParcelableArrayListExtra(EXTRA_DATA_LIST);
        if (dataList == null || dataList.size() == 0) {
            finish();
            return;
        }

        setupToolbar();

        // 显示标题
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title == null ? "" : title);

        // 设置预览列表数据
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        if (null != dataList) {
            for (Object uri : dataList) {
                // A non-Uri element here would throw ClassCastException.
                imageItems.add(new ImageItem((Uri) uri));
            }
        }

        // 设置预览列表适配器; the listener carries this screen to the tag sheet of a tapped cell.
        adapter = new PhotoAdapter(imageItems, new IndexedActionListener(5, this));

        // 设置预览列表
        RecyclerView rv = (RecyclerView) recyclerView.getValue();
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(adapter);

        // 设置按钮显示数量
        TextView btnView = (TextView) actionButton.getValue();
        // The count is formatted into the string resource with the default locale, so twelve
        // images give that template filled with 12.
        btnView.setText(String.format(Locale.getDefault(), getString(R.string.remove_exif_count), imageItems.size()));

        // 处理去除图片exif
        btnView.setOnClickListener(new ClickHandler(2, this));

        // 刷新列表
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshListJob(this, null));
    }

    private static final String EXTRA_DATA_LIST = "_data_list";
    private static final String EXTRA_TITLE = "_title";
    public static final int DEFAULT_POSITION = 0;
}
