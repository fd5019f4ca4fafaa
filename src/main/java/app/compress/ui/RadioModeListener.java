/*
 * Radio-group listener with two modes, each of which first finds the index of the checked button
 * among the group's children. Mode 0 moves the compress config activity's ViewPager to that index,
 * so each radio child stands for one page. Any other mode switches a resize activity between the
 * percent seek bar at index 0 and the advanced panel at index 1. The target is cast according to
 * mode, so the two must agree.
 */
package app.compress.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.media.images.features.compress.CompressConfigActivity;
import com.media.images.features.resize.PhotosResizeActivity;

import base.BaseActivity;
import androidx.viewpager.widget.ViewPager;

public final class RadioModeListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final BaseActivity target;

    public RadioModeListener(BaseActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (mode) {
            case 0: {
                int childCount = group.getChildCount();
                int position = 0;

                int index;
                // Linear scan for the child whose id equals checkedId. The index stays -1 when
                // none matches, as when the group reports -1 after its check is cleared. Non-radio
                // children also count toward the index.
                while (true) {
                    if (position < childCount) {
                        View child = group.getChildAt(position);
                        int id = child.getId();
                        if (id != checkedId) {
                            ++position;
                            continue;
                        }

                        index = position;
                        break;
                    }

                    index = -1;
                    break;
                }

                if (index >= 0) {
                    CompressConfigActivity activity = (CompressConfigActivity) this.target;
                    ViewPager controller = activity.viewPager;
                    // false switches the page without the smooth scroll animation.
                    controller.setCurrentItem(index, false);
                }

                return;
            }
            default: {
                int childCount = group.getChildCount();
                int position = 0;

                int index;
                while (true) {
                    if (position < childCount) {
                        View child = group.getChildAt(position);
                        int id = child.getId();
                        if (id != checkedId) {
                            ++position;
                            continue;
                        }

                        index = position;
                        break;
                    }

                    index = -1;
                    break;
                }

                PhotosResizeActivity activity = (PhotosResizeActivity) this.target;
                View percentSeekBar = activity.percentSeekBar;
                // Only indices 0 and 1 change anything, and only when both views exist; -1 and
                // higher indices leave visibility as it is.
                if (percentSeekBar != null) {
                    View advancedPanel = activity.advancedPanel;
                    if (advancedPanel != null) {
                        if (index == 0) {
                            percentSeekBar.setVisibility(View.VISIBLE);
                            advancedPanel.setVisibility(View.GONE);
                        } else if (index == 1) {
                            percentSeekBar.setVisibility(View.GONE);
                            advancedPanel.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }
}
