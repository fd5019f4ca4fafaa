/*
 * Stand-in for uCrop's fragment callback (com.yalantis.ucrop.UCropFragmentCallback), which is not
 * served to this build. The activity hosting a UCropFragment implements it.
 */
package com.yalantis.ucrop;

public interface UCropFragmentCallback {
    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
