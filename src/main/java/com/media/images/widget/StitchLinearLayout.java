/*
 * Shows StitchItem entries as cropped image children stacked along the orientation, each filling
 * the cross-axis length with its main-axis length scaled to keep the crop's aspect ratio. Items
 * and children are matched by index, and each item's area holds crop bounds as fractions of the
 * full frame. dispatchDraw outlines the child at selectedPosition, draws two edge handles and
 * records their hit rectangles; the touch methods use those rectangles to start a drag that moves
 * one crop edge, mutates the item's area in place and resizes the child. Handles therefore respond
 * only after a draw with a valid selection.
 */
package com.media.images.widget;

import androidx.core.content.ContextCompat;
import tasks.ActionRunnable;

import app.permission.ViewClickListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import kotlinx.coroutines.MainCoroutineDispatcher;

import app.movie.Anchor;
import app.movie.MovieCropLoader;
import app.movie.StitchItem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.media.images.features.stitch.MovieCroppedImageView;
import com.media.images.R;

import java.util.ArrayList;

import utils.StringUtils;

import listeners.SelectionChangeListener;

import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import logging.AppLog;


import utils.AppUtils;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class StitchLinearLayout extends LinearLayout {

    /**
     * Hit rectangles for the start-edge and end-edge handles in this layout's coordinates, rebuilt
     * on every draw and emptied when nothing is selected.
     */
    public final RectF startHandle;
    public final RectF endHandle;
    /**
     * Which edge the current drag moves; NONE outside a drag, and reset on up or cancel.
     */
    public Anchor clipSide;

    public SelectionChangeListener selectionChangeListener;

    /**
     * Index into both items and the children; -1 means no selection.
     */
    public int selectedPosition;
    /**
     * Child at selectedPosition as of the last draw; a move is applied only while the child at
     * that index is still this view.
     */
    public View selectedView;

    /**
     * Kept parallel to the children: addItemView adds no item, so callers that insert views must
     * keep this list in the same order.
     */
    public final ArrayList items;
    public final ViewClickListener itemClickListener;
    public final int handleRadius;
    public final int strokeWidth;
    public final int cornerRadius;
    public final int handleInset;
    /**
     * True from a down on a handle until the matching up or cancel; the outline and handles are
     * not drawn while it is set.
     */
    public boolean dragging;
    /**
     * Smallest crop length in pixels a drag may leave.
     */
    public final int minLength;
    public final Paint paint;
    /**
     * Main-axis coordinate of the previous down or move event.
     */
    public float lastTouchCoord;
    /**
     * Padding applied at both ends of the stacking axis by setOrientation.
     */
    public final int scrollDistance;


    /**
     * Resizes only the main-axis dimension, leaving the cross axis as set in addItemView, and
     * hands the item's own area rect to the view.
     */
    public final void applyCropLayout(MovieCroppedImageView view, StitchItem item) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (isVertical())
            layoutParams.height = scaledHeight(item, getMaxLength());
        else
            layoutParams.width = scaledWidth(item, getMaxLength());
        view.setLayoutParams(layoutParams);
        view.setCropRect(item.area);
    }

    /**
     * Builds a child for one item and inserts it at pos, or appends when pos is negative. The size
     * comes from the current cross length, which is 0 before the first layout and then makes the
     * scaled length 0 as well.
     */
    public final void addItemView(StitchItem item, int pos) {
        boolean  vertical = isVertical();

        MovieCroppedImageView view = new MovieCroppedImageView(getContext());
        Uri uri = item.image.uri;
        // Only the cross-axis target is given to the loader; the main-axis target stays 0.
        int targetWidth = vertical ? getMaxLength() : 0;
        int targetHeight = vertical ? 0 : getMaxLength();
        RectF cropRect = item.area;
        // Without a uri the child is still added and sized, but nothing is loaded into it.
        if (uri != null) {
            // Load the cropped image in a coroutine bound to the main dispatcher
            MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
            CoroutineContext context = mainDispatcher;
            // A fresh scope is built for each item. A Job is added only when the context
            // has no Job element.
            CoroutineContext scopeContext = mainDispatcher.get(Job.Key) == null ? context.plus(JobKt.Job(null)) : context;
            // Each item gets its own scope; the loader receives the view, the shared crop rect and
            // the target sizes.
            BuildersKt.launch(new ContextScope(scopeContext), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new MovieCropLoader(view, cropRect, uri, targetWidth, targetHeight).invoke(continuation));
        }
        // Every child shares this one click listener.
        view.setOnClickListener(itemClickListener);
        LayoutParams params;
        if (vertical) {
            int itemHeight = scaledHeight(item, getMaxLength());
            params = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
        } else {
            int itemWidth = scaledWidth(item, getMaxLength());
            params = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
        }

        if (pos >= 0)
            addView(view, pos, params);
        else
            addView(view, params);
    }

    /**
     * Main-axis length in pixels of the cropped frame when its width is scaled to maxLength.
     * Example: a 1000x2000 item with area top 0.5 and bottom 1 gives fWidth 1000 and fHeight 1000,
     * so at maxLength 500 the result is 1000 / 2 + 0.5, rounded down to 500.
     */
    public static int scaledHeight(StitchItem item, int maxLength) {
        RectF area = item.area;

        float fWidth = area.width() * item.width;
        float fHeight = area.height() * item.height;

        return (int) (fHeight / (fWidth / (float) maxLength) + 0.5f);
    }

    /**
     * Mirror of scaledHeight for horizontal layouts: the crop's height is scaled to maxLength and
     * its width follows, rounded to nearest.
     */
    public static int scaledWidth(StitchItem item, int maxLength) {
        RectF area = item.area;
        float fWidth = area.width() * item.width;
        float fHeight = area.height() * item.height;
        return (int) (fWidth / (fHeight / (float) maxLength) + 0.5f);
    }

    /**
     * True when the number of children equals the number of items, as right after setData.
     */
    public final boolean isFull() {
        return items.size() == getChildCount();
    }


    /**
     * Both constructors set the same state: no drag side, no selection, dp sizes converted to
     * pixels and a stroke paint in the selection color.
     */
    public StitchLinearLayout(Context context) {
        super(context);

        this.startHandle = new RectF();
        this.endHandle = new RectF();
        this.clipSide = Anchor.NONE;
        this.selectedPosition = -1;
        this.items = new ArrayList();
        this.itemClickListener = new ViewClickListener( 9, this);
        this.handleRadius = AppUtils.dpToPx(getContext(), 6.0f);
        this.strokeWidth = AppUtils.dpToPx(getContext(), 2.5f);
        this.cornerRadius = AppUtils.dpToPx(getContext(),6.0f);
        this.handleInset = AppUtils.dpToPx(getContext(), 4.0f);
        AppUtils.dpToPx(getContext(), 16.0f);
        AppUtils.dpToPx(getContext(), 16.0f);
        this.minLength= AppUtils.dpToPx(getContext(), 20.0f);
        this.scrollDistance =  AppUtils.dpToPx(getContext(), 80.0f);
        int color = ContextCompat.getColor(getContext(), R.color.stitch_selection);
        this.paint = new Paint();
        this.paint.setColor(color);
        this.paint.setStrokeWidth( (float) this.strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    public StitchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.startHandle = new RectF();
        this.endHandle = new RectF();
        this.clipSide = Anchor.NONE;
        this.selectedPosition = -1;
        this.items = new ArrayList();
        this.itemClickListener = new ViewClickListener(9, this);
        this.handleRadius = AppUtils.dpToPx(getContext(), 6.0f);
        this.strokeWidth = AppUtils.dpToPx(getContext(), 2.5f);
        this.cornerRadius = AppUtils.dpToPx(getContext(),6.0f);
        this.handleInset = AppUtils.dpToPx(getContext(), 4.0f);
        AppUtils.dpToPx(getContext(),16.0f);
        AppUtils.dpToPx(getContext(),16.0f);
        this.minLength = AppUtils.dpToPx(getContext(), 20.0f);
        this.scrollDistance = AppUtils.dpToPx(getContext(),80.0f);
        int color = ContextCompat.getColor(getContext(), R.color.stitch_selection);
        this.paint = new Paint();
        this.paint.setColor(color);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
    }


    // Invoked by the task posted from setMovieWordHeight
    public static void applyPostedLayout(StitchLinearLayout layout) {
        // Schedules a new measure and layout pass for the given layout.
        requestLayoutFor(layout);
    }

    private static final void requestLayoutFor(StitchLinearLayout layout) {
        layout.requestLayout();
    }

    public final boolean isVertical() {
        return getOrientation() == LinearLayout.VERTICAL;
    }

    /**
     * Returns the internal list itself, so changes made through it bypass the child views.
     */
    public final ArrayList<StitchItem> getData() {
        return items;
    }

    /**
     * Padding length less 16 dp, each converted separately; with scrollDistance of 80 dp this is
     * the pixel value of about 64 dp.
     */
    public final int getDefaultScrollDistance() {
        return this.scrollDistance - AppUtils.dpToPx(getContext(), 16.0f);
    }

    public final SelectionChangeListener getOnItemSelectedChangeListener() {
        return selectionChangeListener;
    }

    public final int getItemCount() {
        return items.size();
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Rebuilds everything: old items and children are dropped, the entries are copied into the
     * internal list and one child is appended per item in order. The StitchItem objects stay
     * shared with the caller, so later crop drags change them.
     */
    public final void setData(ArrayList<StitchItem> items) {
        this.items.clear();
        removeAllViews();
        this.items.addAll(items);
        int count = this.items.size();
        for (int index = 0; index < count; ++index) {
            StitchItem item = (StitchItem) this.items.get(index);
            this.addItemView(item, -1);
        }
    }

    public final void setOnItemSelectedChangeListener(SelectionChangeListener listener) {
        this.selectionChangeListener = listener;
    }

    /**
     * Cross-axis length: width when vertical, height when horizontal, and 0 before layout.
     */
    private final int getMaxLength() {
        return isVertical() ? getWidth() : getHeight();
    }

    /**
     * Always returns true, so the layout keeps receiving the rest of the gesture.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float touchCoords = 0;
        boolean res = true;

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                AppLog.debug("onTouchEvent Down: " + event.getX() + "," + event.getY());
                // Only the main-axis coordinate matters when dragging an edge.
                touchCoords = isVertical() ? event.getY() : event.getX();

                if (startHandle.contains(event.getX(), event.getY())) {
                    clipSide = Anchor.START;
                    lastTouchCoord = touchCoords;
                } else if (endHandle.contains(event.getX(), event.getY())) {
                    clipSide = Anchor.END;
                    lastTouchCoord = touchCoords;
                }
                if (clipSide != Anchor.NONE) {
                    dragging = true;
                    // Stops ancestors from intercepting the remaining events of this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int selPos = selectedPosition;
                if (selPos != -1) {
                    View view = getChildAt(selPos);
                    // selectedView comes from the last draw; if the child at this index has
                    // changed since then, the move is ignored.
                    if (view != null && view.equals(selectedView)) {
                        View selectedView = this.selectedView;
                        if (selectedView != null) {
                            boolean vertical = isVertical();
                            float touchCoord = vertical ? event.getY() : event.getX();
                            float dxy = touchCoord - lastTouchCoord;
                            // Moves of 1 px or less change nothing, and because lastTouchCoord is
                            // still updated below, they are dropped rather than summed.
                            if (Math.abs(dxy) > 1.0f) {
                                AppLog.debug("clipLocation: " + clipSide + ", dxy: " + dxy + ", moveXY: " + dxy);

                                StitchItem item = (StitchItem) items.get(selectedPosition);
                                RectF area = item.area;
                                float start = vertical ? area.top : area.left;
                                float end = vertical ? area.bottom : area.right;
                                int height = item.height;
                                int width = item.width;
                                int maxLen = getMaxLength();
                                // Main-axis pixel length of the uncropped frame at the current
                                // cross length, rounded the same way as scaledHeight and
                                // scaledWidth with a full area.
                                int fullPixelLen = vertical ? (int) ((float) height / ((float) width / maxLen) + 0.5f) : (int) ((float) width / ((float) height / maxLen) + 0.5f);
                                // Converts the drag from pixels to a fraction of the full frame;
                                // 50 px on a 1000 px frame gives 0.05.
                                float delta = dxy / (float) fullPixelLen;


                                if (clipSide == Anchor.START) {
                                    float newStart = start + delta;
                                    int cropPixels = (int) StringUtils.spanLength(end, newStart, fullPixelLen, 0.5f);
                                    // The new start must stay within the frame and before the end,
                                    // and the resulting crop must be longer than minLength and
                                    // shorter than the full frame; otherwise the edge stays put.
                                    if (newStart >= 0.0f && newStart < end && cropPixels > minLength && cropPixels < fullPixelLen) {
                                        if (vertical) { area.top = newStart; } else { area.left = newStart; }
                                        applyCropLayout((MovieCroppedImageView) selectedView, item);
                                    }
                                } else if (clipSide == Anchor.END) {
                                    float newEnd = end + delta;
                                    int cropPixels = (int) StringUtils.spanLength(newEnd, start, fullPixelLen, 0.5f);
                                    // Same rules for the end edge, which may not pass 1 or fall to
                                    // the start.
                                    if (newEnd <= 1.0f && start < newEnd && cropPixels > minLength && cropPixels < fullPixelLen) {
                                        if (vertical) { area.bottom = newEnd; } else { area.right = newEnd; }
                                        applyCropLayout((MovieCroppedImageView) selectedView, item);
                                    }
                                }
                            }
                            // Updated even when the move was rejected, so the next delta is
                            // measured from here.
                            lastTouchCoord = touchCoord;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                clipSide = Anchor.NONE;
                dragging = false;
                // Lets ancestors intercept again and redraws, because the outline and handles are
                // hidden while dragging.
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                break;
            default:
                break;
        }
        return res;
    }


    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // A down on either handle is taken from the children, so the child's click listener does
        // not see it and onTouchEvent starts the drag.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (startHandle.contains(ev.getX(), ev.getY()))
                return true;
            if (endHandle.contains(ev.getX(), ev.getY()))
                return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Vertical only: every item except the first is set to keep the bottom part of its frame
     * across its full width. A progress of 30 gives cropTop 0.7, so each of those items shows its
     * lowest 30 percent.
     */
    public final void setMovieWordHeight(int progress) {
        if (!isVertical()) {
            AppLog.warn("setMovieWordHeight must be vertical mode");
        } else {
            float cropTop = 1.0F - (float) progress / 100.0F;
            int count = items.size();

            for (int index = 0; index < count; ++index) {
                // Index 0 keeps its own crop area.
                if (index != 0 ) {
                    StitchItem item = (StitchItem) items.get(index);
                    item.area.set(0.0F, cropTop, 1.0F, 1.0F);
                    View child = this.getChildAt(index);
                    if (child != null && child instanceof MovieCroppedImageView) {
                        applyCropLayout((MovieCroppedImageView) child, item);
                    }
                }
            }
            // Posts a task back to this layout once all crop areas and sizes are updated.
            post(new ActionRunnable(10, this));
        }
    }


    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
        if (isVertical()) {
            // Padding of scrollDistance before the first and after the last child along the
            // stacking axis.
            this.setPadding(0, this.scrollDistance, 0, this.scrollDistance);
        } else {
            this.setPadding(this.scrollDistance, 0, this.scrollDistance, 0);
        }
    }

    /**
     * Draws the selection overlay after the children so it sits on top, and records the handle hit
     * rectangles used by the touch methods.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int childCount = getChildCount();

        int position = this.selectedPosition;

        if (position >= 0 && position < childCount) {
            // Caches the selected child for the move handler.
            this.selectedView = this.getChildAt(position);
            View view = this.selectedView;
            if (view != null) {
                boolean vertical = this.isVertical();
                float left, top, right, bottom;
                if (vertical) {
                    left = (float) view.getLeft();
                    top = (float) view.getTop();
                    right = (float) view.getRight();
                    bottom = (float) view.getBottom();
                    if (!this.dragging) {
                        this.paint.setStyle(Paint.Style.STROKE);
                        // The outline is inset by half the stroke on the cross axis, so the whole
                        // stroke falls inside the child.
                        canvas.drawRect(left + (float) this.strokeWidth / 2.0F, top, right - (float) this.strokeWidth / 2.0F, bottom, this.paint);
                    }

                    // Handles span the middle 60 percent of the cross length; a 500 px wide child
                    // gets a 100 px margin on each side and a 300 px handle.
                    float sideMargin = (right - left) * 0.2F;
                    float handleLeft = left + sideMargin;
                    float handleRight = right - sideMargin;
                    // Each handle is handleRadius thick and centered on the child's top or bottom
                    // edge.
                    float startHandleTop = top - (float) this.handleRadius / 2.0F;
                    float endHandleTop = bottom - (float) this.handleRadius / 2.0F;
                    if (!this.dragging) {
                        this.paint.setStyle(Paint.Style.FILL);
                        float radiusX = (float) this.cornerRadius;
                        float radiusY = (float) this.cornerRadius;
                        Paint handlePaint = this.paint;
                       canvas.drawRoundRect(handleLeft, startHandleTop, handleRight, top + (float) this.handleRadius / 2.0F, radiusX, radiusY, handlePaint);
                      canvas.drawRoundRect(handleLeft, endHandleTop, handleRight, bottom + (float) this.handleRadius / 2.0F, radiusX, radiusY, handlePaint);
                    }

                    // Hit rectangles extend handleInset beyond the drawn bar on the main axis and
                    // are set even while dragging, so they follow the moving edge.
                    this.startHandle.set(handleLeft, startHandleTop - (float) this.handleInset, handleRight, top + (float) this.handleRadius / 2.0F + (float) this.handleInset);
                    this.endHandle.set(handleLeft, endHandleTop - (float) this.handleInset, handleRight, bottom + (float) this.handleRadius / 2.0F + (float) this.handleInset);
                } else {
                    left = (float) view.getLeft();
                    top = (float) view.getTop();
                    right = (float) view.getRight();
                    bottom = (float) view.getBottom();
                    if (!this.dragging) {
                        this.paint.setStyle(Paint.Style.STROKE);
                        canvas.drawRect(left , top + (float) this.strokeWidth / 2.0F, right, bottom  - (float) this.strokeWidth / 2.0F, this.paint);
                    }

                    // Horizontal mirror: handles sit on the left and right edges and span the
                    // middle 60 percent of the height.
                    float sideMargin = (bottom - top) * 0.2F;
                    float handleTop = top + sideMargin;
                    float handleBottom = bottom - sideMargin;
                    float cornerRadius = (float) this.cornerRadius;
                    float halfHandle = (float) this.handleRadius / 2.0F;
                    float startLeft = left - halfHandle;
                    float startRight = left + halfHandle;
                    float endLeft = right - halfHandle;
                    float endRight = right + halfHandle;
                    if (!this.dragging) {
                        this.paint.setStyle(Paint.Style.FILL);
                        float radiusX = cornerRadius;
                        float radiusY = cornerRadius;
                        Paint handlePaint = this.paint;
                        canvas.drawRoundRect(startLeft, handleTop, startRight, handleBottom, radiusX, radiusY, handlePaint);
                        canvas.drawRoundRect(endLeft, handleTop, endRight, handleBottom, cornerRadius, cornerRadius, this.paint);
                    }

                    float inset = (float) this.handleInset;
                    // Here the hit area widens by handleInset along x only.
                    this.startHandle.set(startLeft - inset, handleTop, startRight + inset, handleBottom);
                    this.endHandle.set(endLeft - inset, handleTop, endRight + inset, handleBottom);
                }
            }
        } else {
            // Without a selection no handle is hit.
            this.startHandle.setEmpty();
            this.endHandle.setEmpty();
        }
    }


}
