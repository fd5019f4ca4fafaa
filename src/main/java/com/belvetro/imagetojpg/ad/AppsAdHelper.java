/*
 * Builds the fixed list of promoted apps that the adapter displays, pairing each drawable with its
 * localized name and a hard-coded package name.
 */
package com.belvetro.imagetojpg.ad;

import com.belvetro.imagetojpg.R;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;

import java.util.ArrayList;

public final class AppsAdHelper {
    /**
     * Single shared instance; the private constructor stops any others from being created.
     */
    public static final AppsAdHelper INSTANCE = new AppsAdHelper();

    private AppsAdHelper() {
    }

    /**
     * Each call returns a new list with three entries in a fixed order, so changes a caller makes
     * to it never reach later calls.
     */
    public final ArrayList<AppInfo> getApps(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "res");
        ArrayList<AppInfo> apps = new ArrayList<>();
        String nameVc = resources.getString(R.string.app_name_vc);
        // Throws at once if the string lookup returns null, rather than passing a null name into
        // AppInfo.
        Intrinsics.checkNotNullExpressionValue(nameVc, "getString(...)");
        apps.add(new AppInfo(R.drawable.ic_mediacompressor_vc, nameVc, "media.videoeditor.musiceditor"));
        String nameMp3 = resources.getString(R.string.app_name_mp3);
        Intrinsics.checkNotNullExpressionValue(nameMp3, "getString(...)");
        apps.add(new AppInfo(R.drawable.ic_mp3cutter_vc, nameMp3, "com.mp3.musiceditor.audioeditor.mp3editor"));
        String nameVr = resources.getString(R.string.app_name_vr);
        Intrinsics.checkNotNullExpressionValue(nameVr, "getString(...)");
        apps.add(new AppInfo(R.drawable.ic_videorecorder_vc, nameVr, "com.compress.videocompress"));
        return apps;
    }
}
