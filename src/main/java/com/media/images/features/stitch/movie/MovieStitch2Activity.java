/*
 * Runs the stitching editor for two or more picked images. initContent reads the image list and
 * starting mode from the intent, styles the bottom panel, builds StitchItem rows with
 * MediaImageEngine.buildItems and wires the slider and buttons. layoutMode is shared state read by
 * getSliderValue, updateModeLabel, setMovieOptionsVisibility and rebuildLayout. applyLayoutMode
 * changes it, then rebuilds from the images already shown. rebuildLayout swaps in a fresh scroll
 * view and StitchLinearLayout and passes the items to a LayoutListener on that layout's tree
 * observer rather than adding them itself.
 */
package com.media.images.features.stitch.movie;

import app.settings.ValueFormatter;

import kotlin.jvm.internal.Intrinsics;

import base.BaseActivity;

import kotlin.NoWhenBranchMatchedException;

import app.movie.StitchItem;
import app.movie.StitchMode;

import app.imageload.MediaImageEngine;

import app.stitch.SubtitleSliderTouchListener;
import app.stitch.BottomViewRunnable;
import app.stitch.LayoutListener;
import app.stitch.PickResultListener;
import app.stitch.SliderChangeListener;
import app.stitch.ToolbarClickListener;
import app.stitch.ViewFinder;

import app.preview.CallbackAdapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.widget.NestedScrollView;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.slider.Slider;
import com.media.images.R;
import com.media.images.widget.StitchLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import model.ImageItem;

import utils.AppUtils;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class MovieStitch2Activity extends BaseActivity {

	public static final int DEFAULT_MODE = 0;

	// 뷰 참조
	public final Lazy<RelativeLayout> bottomPanel = LazyKt.lazy(new ViewFinder(this, 10));
	/**
	 * Each view is looked up only on its first getValue.
	 */
	public final Lazy<View> toolbarView = LazyKt.lazy(new ViewFinder(this, 4));
	public final Lazy<View> movieOptionsView = LazyKt.lazy(new ViewFinder(this, 11));
	public final Lazy<View> sliderValueLabel = LazyKt.lazy(new ViewFinder(this, 15));
	public final Lazy<Slider> sizeSlider = LazyKt.lazy(new ViewFinder(this, 13));
	public final Lazy<TextView> modeLabel = LazyKt.lazy(new ViewFinder(this, 14));
	public final Lazy<Button> addButton = LazyKt.lazy(new ViewFinder(this, 0));
	public final Lazy<View> removeButton = LazyKt.lazy(new ViewFinder(this, 1));
	public final Lazy<View> replaceButton = LazyKt.lazy(new ViewFinder(this, 2));
	public final Lazy<Button> sortButton = LazyKt.lazy(new ViewFinder(this, 3));
	public final Lazy<View> backButton = LazyKt.lazy(new ViewFinder(this, 5));
	public final Lazy<View> exportButton = LazyKt.lazy(new ViewFinder(this, 6));
	public final Lazy<FrameLayout> contentContainer = LazyKt.lazy(new ViewFinder(this, 8)); // 컨테이너
	public final Lazy<View> itemActionsView = LazyKt.lazy(new ViewFinder(this, 12));
	public final Lazy<View> layoutButton = LazyKt.lazy(new ViewFinder(this, 9));
	public final ActivityResultLauncher sortLauncher;
	// 상태
	public StitchMode layoutMode = StitchMode.IMAGE_VERTICAL;
	/**
	 * Replaced by every rebuildLayout; until the first one it is null, which applyLayoutMode
	 * treats as nothing to rebuild.
	 */
	public StitchLinearLayout itemLayout;
	/**
	 * One instance is reused for each StitchLinearLayout that rebuildLayout creates.
	 */
	public final PickResultListener itemSelectedListener; // cached listener

	public MovieStitch2Activity() {
		new ViewFinder(this, 7);
		this.itemSelectedListener = new PickResultListener(this);
		// Registered in the constructor because AndroidX requires result launchers to be
		// registered before the activity starts; results go to CallbackAdapter.
		ActivityResultLauncher launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(this));
		Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
		this.sortLauncher = launcher;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_movie_stitch2;
	}

	@Override
	public final void initContent() {
		ArrayList<ImageItem> pickedImages = this.getIntent().getParcelableArrayListExtra("_data_list");
		Intent intent = this.getIntent();
		int mode = intent.getIntExtra("_mode", 0);
		// A missing list or fewer than two images closes the screen.
		if (pickedImages == null || pickedImages.size() < 2) {
			this.finish();
		} else {
			// 초기 드로어블 설정 (테마 색상 반영)
			MaterialShapeDrawable background = new MaterialShapeDrawable();
			background.setFillColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.stitch_panel_background)));
			background.initializeElevationOverlay(this);
			background.setElevation(8.0F);

			View bottomPlatform = bottomPanel.getValue();
			Intrinsics.checkNotNullExpressionValue(bottomPlatform, "getValue(...)");
			bottomPlatform.setBackground(background);

			// 확인 버튼 리스너 설정
			backButton.getValue().setOnClickListener(new ToolbarClickListener(this, 0));
			// 전달된 모드 값과 같은 레이아웃 모드 찾기
			Iterator<StitchMode> iterator = Arrays.asList(StitchMode.values()).iterator();
			StitchMode targetMode;
			// Linear search for the StitchMode whose id equals the intent's "_mode"; if none
			// matches, targetMode ends null and falls back to IMAGE_VERTICAL. With no extra, mode
			// is 0 and the first constant with id 0 wins.
			do {
				if (!iterator.hasNext()) {
					targetMode = null;
					break;
				}
				targetMode = iterator.next();
			} while (targetMode.id != mode);
			if (targetMode == null) {
				targetMode = StitchMode.IMAGE_VERTICAL;
			}
			this.layoutMode = targetMode;
			// layoutMode must be set before these calls because the label, the layout and
			// getSliderValue all read it; outside IMAGE_MOVIE the items are built with 100.
			this.updateModeLabel();
			this.rebuildLayout(MediaImageEngine.buildItems(getSliderValue(), true, pickedImages));

			// 슬라이더 리스너
			this.getSizeSlider().addOnChangeListener(new SliderChangeListener(this, 0));
			this.getSizeSlider().addOnSliderTouchListener(new SubtitleSliderTouchListener(this));
			this.getSizeSlider().setLabelFormatter(new ValueFormatter(2));

			// 버튼 리스너
			addButton.getValue().setOnClickListener(new ToolbarClickListener(this, 1));
			this.sortButton.getValue().setOnClickListener(new ToolbarClickListener(this, 2));
			this.layoutButton.getValue().setOnClickListener(new ToolbarClickListener(this, 3));
			this.removeButton.getValue().setOnClickListener(new ToolbarClickListener(this, 4));
			this.replaceButton.getValue().setOnClickListener(new ToolbarClickListener(this, 5));
			this.exportButton.getValue().setOnClickListener(new ToolbarClickListener(this, 6));
		}
	}

	// 레이아웃 모드가 바뀌면 현재 이미지로 레이아웃을 다시 구성
	public static final void applyLayoutMode(MovieStitch2Activity activity, StitchMode mode) {
		// Picking the current mode, compared by id, does nothing. With no itemLayout yet the mode
		// also stays unchanged, because the return comes before the assignment.
		if (activity.layoutMode.id != mode.id) {
			StitchLinearLayout layout = activity.itemLayout;
			if (layout == null) {
				return;
			}
			activity.layoutMode = mode;
			ArrayList<ImageItem> images = new ArrayList<>();
			// The images are taken back from the current items in getData order. layoutMode is
			// assigned first, so getSliderValue already reflects the new mode; switching away from
			// IMAGE_MOVIE, for example, passes 100.
			Iterator<StitchItem> iterator = layout.getData().iterator();
			while (iterator.hasNext()) {
				images.add(iterator.next().image);
			}
			ArrayList<StitchItem> items = MediaImageEngine.buildItems(activity.getSliderValue(), true, images);
			activity.updateModeLabel();
			activity.rebuildLayout(items);
		}
	}

	// Item actions view
	public final View getItemActionsView() {
		return itemActionsView.getValue();
	}

	// 크기 슬라이더
	public final Slider getSizeSlider() {
		return sizeSlider.getValue();
	}

	// 영화 모드에서만 슬라이더 값, 그 외에는 100
	public final int getSliderValue() {
		// The float slider value is truncated, so 57.9 becomes 57.
		return layoutMode == StitchMode.IMAGE_MOVIE ? (int) getSizeSlider().getValue() : 100;
	}

	// 영화 모드 옵션 표시 여부
	public final void setMovieOptionsVisibility(int visibility) {
		// Outside IMAGE_MOVIE the argument is ignored and the options are hidden.
		if (layoutMode == StitchMode.IMAGE_MOVIE) {
			View movieOptions = movieOptionsView.getValue();
			Intrinsics.checkNotNullExpressionValue(movieOptions, "getValue(...)");
			movieOptions.setVisibility(visibility);
		} else {
			View movieOptions = movieOptionsView.getValue();
			Intrinsics.checkNotNullExpressionValue(movieOptions, "getValue(...)");
			movieOptions.setVisibility(View.GONE);
		}
	}

	/**
	 * Removing all views first detaches the previous scroll view and item layout, so only the
	 * layout built here stays in the container.
	 */
	public final void rebuildLayout(ArrayList<StitchItem> items) {
		// 컨테이너 비우기
		contentContainer.getValue().removeAllViews();

		View view = null;
		// layout mode에 따라 scrollview + itemlayout 구성
		if (layoutMode == StitchMode.IMAGE_HORIZONTAL) {
			// Only IMAGE_HORIZONTAL scrolls sideways; every other mode, IMAGE_MOVIE included,
			// takes the vertical NestedScrollView branch.
			HorizontalScrollView combinedLayout = new HorizontalScrollView(this);
			view = combinedLayout;
			this.itemLayout = new StitchLinearLayout(this);
			this.itemLayout.setOrientation(LinearLayout.HORIZONTAL);
			// The margin is 10 percent of the second value from getScreenSize, truncated; 2000
			// gives 200 px above and below.
			int margin = (int) (((Number) AppUtils.getScreenSize(this).second).floatValue() * 0.1f); // 10%
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.MATCH_PARENT);
			lp.setMargins(0, margin, 0, margin);
			Intrinsics.checkNotNull(itemLayout);
			combinedLayout.addView(
					itemLayout,
					lp);
		} else {
			NestedScrollView scroll = new NestedScrollView(this, null);
			view = scroll;
			this.itemLayout = new StitchLinearLayout(this);
			this.itemLayout.setOrientation(LinearLayout.VERTICAL);

			// vertical 모드일 때 itemLayout 좌우 margin 16dp 적용
			int margin = AppUtils.dpToPx(this, 16f); // 약 16dp in pixels
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(margin, 0, margin, 0); // left, top, right, bottom
			scroll.addView(itemLayout, layoutParams);
		}

		// 컨테이너에 스크롤 뷰 추가
		contentContainer.getValue().addView(view,
				new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));

		if (layoutMode == StitchMode.IMAGE_MOVIE) {
			setMovieOptionsVisibility(View.VISIBLE);
		} else {
			setMovieOptionsVisibility(View.GONE);
		}

		// item layout에 layout listener 설정
		ViewTreeObserver observer = null;
		if (itemLayout != null) {
			observer = itemLayout.getViewTreeObserver();
		}
		if (observer != null) {
			// The items are handed only to this listener, not added here; it fires on global
			// layout, after the new views have been laid out.
			observer.addOnGlobalLayoutListener(new LayoutListener(this, items));
		}

		// 항목 선택 변경 리스너
		if (itemLayout != null) {
			itemLayout.setOnItemSelectedChangeListener(itemSelectedListener);
		}

		// INVISIBLE keeps the actions view's space in layout, unlike GONE; the posted runnable
		// runs later on the UI thread.
		getItemActionsView().setVisibility(View.INVISIBLE);
		getItemActionsView().post(new BottomViewRunnable(this, 0));

	}

	// 현재 모드 이름 표시
	public final void updateModeLabel() {
		String label;
		// Switches on ordinal, not id, so the cases follow StitchMode's declaration order; an
		// ordinal past 2 throws NoWhenBranchMatchedException.
		switch (this.layoutMode.ordinal()) {
			case 0:
				label = getString(R.string.stitch_mode_vertical);
				break;
			case 1:
				label = getString(R.string.stitch_mode_horizontal);
				break;
			case 2:
				label = getString(R.string.tool_movie_stitch_title);
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		Intrinsics.checkNotNull(label);
		modeLabel.getValue().setText(label);
	}

	public final void hideBottomView(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		// Moves the view down by its own height over 300 ms so it sits just below its laid-out
		// place.
		view.animate().translationY((float) view.getHeight()).setInterpolator(new FastOutSlowInInterpolator()).setDuration(300L).start();
	}

	public final void showBottomView(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		// Uses the same interpolator and 300 ms as hideBottomView; a new translationY animation
		// replaces a running one and starts from the current offset, so a show started mid-hide
		// reverses from where the view is.
		view.animate().translationY(0.0f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(300L).start();
	}
}
