/*
 * Builds the settings screen from the preferences XML and wires each known preference by key. The
 * storage row shows the image and PDF folder paths, the version row shows the version name and
 * code, and the share row gets a formatted title. Each row also gets a click listener. Most
 * listeners are PreferenceClickHandler instances whose action code, 0 to 6, chooses the branch in
 * its onClick. The version row gets a ValueFormatter whose click only consumes the event. Every
 * lookup is null-checked, so a key missing from the XML just leaves that row unwired.
 */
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

import com.belvetro.imagetojpg.R;

import java.util.Arrays;
import java.util.Locale;

public final class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // A non-null key must name a nested PreferenceScreen of the XML.
            setPreferencesFromResource(R.xml.preferences_settings, rootKey);
            // Keys come from string resources and must match the keys in the preferences XML, or
            // findPreference returns null and the row is skipped.
            Preference storagePreference = findPreference(getString(R.string.pref_key_storage));
            if (storagePreference != null) {
                Context imageDirContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(imageDirContext, "requireContext(...)");
                String imageDirPath = StorageSizes.imageDirPath(imageDirContext);
                Context pdfDirContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(pdfDirContext, "requireContext(...)");
                // The summary has two lines: the image folder path, then the PDF folder path, both
                // from StorageSizes.
                storagePreference.setSummary(imageDirPath + "\n" + StorageSizes.pdfDirPath(pdfDirContext));
            }
            if (storagePreference != null) {
                // Action codes must match the switch in PreferenceClickHandler: 0 storage, 1
                // share, 2 store page, 3 feedback, 4 language, 5 privacy, and 6 agreement through
                // its default branch.
                storagePreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 0));
            }
            Preference versionPreference = findPreference(getString(R.string.pref_key_version));
            if (versionPreference != null) {
                // getContext returns null when the fragment is detached; the summary then stays an
                // empty string.
                Context context = getContext();
                String versionSummary = "";
                if (context != null) {
                    PackageManager packageManager = context.getPackageManager();
                    // Name and code come from two separate lookups; a failed lookup leaves its
                    // part at the default (empty name or -1), so the summary is "(-1)" when both
                    // fail.
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        String versionName = packageInfo.versionName;
                        Intrinsics.checkNotNullExpressionValue(versionName, "versionName");
                        versionSummary = versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    PackageManager codePackageManager = context.getPackageManager();
                    long versionCode = -1;
                    try {
                        PackageInfo codePackageInfo = codePackageManager.getPackageInfo(context.getPackageName(), 0);
                        // getLongVersionCode exists from API 28; older releases only have the int
                        // versionCode field.
                        if (Build.VERSION.SDK_INT >= 28) {
                            versionCode = codePackageInfo.getLongVersionCode();
                        } else {
                            //noinspection deprecation
                            versionCode = codePackageInfo.versionCode;
                        }
                    } catch (PackageManager.NameNotFoundException codeError) {
                        codeError.printStackTrace();
                    }

                    // No space goes before the bracket; for example name 1.4.2 and code 37 give
                    // "1.4.2(37)".
                    versionSummary = versionSummary + "(" + versionCode + ")";
                }
                versionPreference.setSummary(versionSummary);
            }
            Preference sharePreference = findPreference(getString(R.string.pref_key_share));
            if (sharePreference != null) {
                Locale locale = Locale.getDefault();
                String shareTitleFormat = getString(R.string.share_app_title);
                Intrinsics.checkNotNullExpressionValue(shareTitleFormat, "getString(...)");
                // Formatted exactly as in the share branch of PreferenceClickHandler, so this
                // title matches the title inside the shared text.
                String shareTitle = String.format(locale, shareTitleFormat, Arrays.copyOf(new Object[]{getString(R.string.app_name)}, 1));
                sharePreference.setTitle(shareTitle);
            }
            if (sharePreference != null) {
                sharePreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 1));
            }
            Preference marketPreference = findPreference(getString(R.string.pref_key_rate));
            if (marketPreference != null) {
                marketPreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 2));
            }
            Preference aboutPreference = findPreference(getString(R.string.pref_key_feedback));
            if (aboutPreference != null) {
                aboutPreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 3));
            }
            Preference languagePreference = findPreference(getString(R.string.pref_key_language));
            if (languagePreference != null) {
                languagePreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 4));
            }
            Preference privacyPreference = findPreference(getString(R.string.pref_key_privacy));
            if (privacyPreference != null) {
                privacyPreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 5));
            }
            Preference agreementPreference = findPreference(getString(R.string.pref_key_agreement));
            if (agreementPreference != null) {
                agreementPreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 6));
            }
            // Looks up the version row a second time by the same key to attach its click listener;
            // if the row is absent, the method ends here.
            Preference versionClickPreference = findPreference(getString(R.string.pref_key_version));
            if (versionClickPreference == null) {
                return;
            }
            // ValueFormatter's onClick only null-checks the preference and the listener returns
            // true, so tapping the version row consumes the click with no other action.
            versionClickPreference.setOnPreferenceClickListener(new ValueFormatter(0));
    }
}
