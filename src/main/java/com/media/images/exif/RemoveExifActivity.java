package com.media.images.exif;

import base.BaseActivity;

import coroutines.CoroutineLauncher;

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

import models.ImageItem;

import utils.AppUtils;

import lazy.LazyValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 移除exif信息页
 */
public final class RemoveExifActivity extends BaseActivity {

    public ArrayList dataList;
    public final LazyValue recyclerView = AppUtils.lazy(new ActivityViewLookup(this, 1));
    public final LazyValue actionButton = AppUtils.lazy(new ActivityViewLookup(this, 0));
    public PhotoAdapter adapter;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_select_exif;
    }

    @Override
    public final void initContent() {
        dataList = getIntent().getParcelableArrayListExtra(EXTRA_DATA_LIST);
        // With no images there is nothing to process, so the page closes before any view setup.
        if (dataList == null || dataList.size() == 0) {
            finish();
            return;
        }

        initToolbar();

        // 显示标题
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title == null ? "" : title);

        // 设置预览列表数据
        List<ImageItem> imageItems = new ArrayList<>();
        if (null != dataList) {
            for (Object uri : dataList) {
                imageItems.add(new ImageItem((Uri) uri));
            }
        }

        // Captured in a local so the adapter callback reads the same lazy holder.
        LazyValue _actionButton = actionButton;

        // 设置预览列表适配器
        adapter = new PhotoAdapter(
                imageItems,
                (__, data, pos) -> {

                    // Rebuilt on every callback from the items passed in; entries that are not
                    // ImageItem are skipped.
                    dataList = new ArrayList<>();

                    for (int i = 0, l = data.size(); i < l; i++) {
                        Object obj = data.get(i);
                        if (obj instanceof ImageItem) {
                            dataList.add((Uri) ((ImageItem) obj).getUri());
                        }
                    }

                    // 更新数据数量
                    TextView btnView = (TextView) _actionButton.getValue();
                    // The count is data.size(), which includes any skipped non-ImageItem entries.
                    btnView.setText(String.format(Locale.getDefault(), getString(2131951883), data.size()));
                }
        );

        // 设置预览列表
        RecyclerView rv = (RecyclerView) recyclerView.getValue();
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(adapter);

        // 设置按钮显示数量
        TextView btnView = (TextView) actionButton.getValue();
        // Starts as the count of every image passed in; the adapter callback overwrites it later.
        btnView.setText(String.format(Locale.getDefault(), getString(2131951883), imageItems.size()));

        // 处理去除图片exif
        btnView.setOnClickListener(new ClickHandler(2, this));

        // 刷新列表
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new RefreshListJob(this, null), 3);
    }

    /**
     * Intent extra keys; callers must put their values under these exact strings.
     */
    private static final String EXTRA_DATA_LIST = "_data_list";
    private static final String EXTRA_TITLE = "_title";
    public static final int DEFAULT_POSITION = 0;
}
