package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.appinfo.StorageSizes;

import java.util.Arrays;
import java.util.Locale;

/**
 * Builds the settings screen from XML, then finds rows by key and attaches summaries and click
 * handlers.
 */
public final class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String str) {
            // A non-null key must name a nested PreferenceScreen of the XML.
            setPreferencesFromResource(2132148226, str);
            Preference storagePreference = findPreference(getString(2131952035));
            if (storagePreference != null) {
                Context requireContext2 = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                String multilineAppInfo = StorageSizes.imageDirPath(requireContext2);
                Context requireContext3 = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext(...)");
                // The storage summary is two lines joined by "\n".
                storagePreference.setSummary(multilineAppInfo + "\n" + StorageSizes.pdfDirPath(requireContext3));
            }
            if (storagePreference != null) {
                storagePreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 0));
            }
            Preference versionPreference = findPreference(getString(2131952037));
            // The summary reads "versionName(code)", e.g. "1.2.0(12)". A failed name lookup leaves
            // the name empty, and a failed code lookup leaves -1. With no context the summary is
            // "".
            if (versionPreference != null) {
                Context context = getContext();
                String str2 = "";
                if (context != null) {
                    PackageManager packageManager = context.getPackageManager();
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        String str3 = packageInfo.versionName;
                        Intrinsics.checkNotNullExpressionValue(str3, "versionName");
                        str2 = str3;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    PackageManager packageManager2 = context.getPackageManager();
                    long j = -1;
                    try {
                        PackageInfo packageInfo2 = packageManager2.getPackageInfo(context.getPackageName(), 0);
                        // getLongVersionCode exists only from API 28; older releases read the int
                        // versionCode.
                        if (Build.VERSION.SDK_INT >= 28) {
                            j = packageInfo2.getLongVersionCode();
                        } else {
                            //noinspection deprecation
                            j = packageInfo2.versionCode;
                        }
                    } catch (PackageManager.NameNotFoundException e2) {
                        e2.printStackTrace();
                    }

                    str2 = str2 + "(" + j + ")";
                }
                versionPreference.setSummary(str2);
            }
            Preference sharePreference = findPreference(getString(2131952034));
            if (sharePreference != null) {
                Locale locale = Locale.getDefault();
                String string = getString(2131951809);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String format = String.format(locale, string, Arrays.copyOf(new Object[]{getString(2131951652)}, 1));
                sharePreference.setTitle(format);
            }
            if (sharePreference != null) {
                // Each code passed here selects the matching branch in
                // PreferenceClickHandler.onClick.
                sharePreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 1));
            }
            Preference marketPreference = findPreference(getString(2131952033));
            if (marketPreference != null) {
                marketPreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 2));
            }
            Preference aboutPreference = findPreference(getString(2131952030));
            if (aboutPreference != null) {
                aboutPreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 3));
            }
            Preference languagePreference = findPreference(getString(2131952031));
            if (languagePreference != null) {
                languagePreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 4));
            }
            Preference privacyPreference = findPreference(getString(2131952032));
            if (privacyPreference != null) {
                privacyPreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 5));
            }
            Preference agreementPreference = findPreference(getString(2131952036));
            if (agreementPreference != null) {
                agreementPreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 6));
            }
            // This is the same key as the version row. Its listener is ValueFormatter(0), whose
            // onClick does nothing beyond a null check.
            Preference versionClickPreference = findPreference(getString(2131952037));
            if (versionClickPreference == null) {
                return;
            }
            versionClickPreference.setOnPreferenceClickListener(new ValueFormatter(0));
    }
}
