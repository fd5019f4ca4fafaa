/*
 * Declares nothing of its own; all behavior comes from BaseSortActivity.
 */
package com.media.images.features.stitch;

import sort.BaseSortActivity;

public final class StitchSortActivity extends BaseSortActivity {
}
