package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import prefs.PreferenceController;
import prefs.PreferenceFragmentBase;
import prefs.PreferenceXmlInflater;

import stringbuild.StringConcat;

import java.util.Arrays;
import java.util.Locale;

/**
 * Builds the settings screen from XML, then finds rows by key and attaches summaries and click
 * handlers.
 */
public final class SettingsFragment extends PreferenceFragmentBase {

    @Override
    public final void createPreferences(String str) {
        PreferenceController controller = this.preferenceController;
        if (controller != null) {
            Context requireContext = requireContext();
            // Inflation runs with noCommit set. The pending editor is applied once afterwards and
            // the flag is cleared.
            controller.noCommit = true;
            PreferenceXmlInflater inflater = new PreferenceXmlInflater(requireContext, controller);
            XmlResourceParser xml = requireContext.getResources().getXml(2132148226);
            PreferenceGroup group;
            try {
                // The parser is closed even when inflation throws.
                group = inflater.inflate(xml);
            } finally {
                xml.close();
            }
            PreferenceScreen preferenceScreen = (PreferenceScreen) group;
            preferenceScreen.j(controller);
            SharedPreferences.Editor editor = controller.editor;
            if (editor != null) {
                editor.apply();
            }
            controller.noCommit = false;
            Preference preference = preferenceScreen;
            // A non-null key must name a nested PreferenceScreen. A missing key or any other
            // preference type throws IllegalArgumentException.
            if (str != null) {
                Preference y = preferenceScreen.y(str);
                boolean z = y instanceof PreferenceScreen;
                preference = y;
                if (!z) {
                    throw new IllegalArgumentException(StringConcat.concatThree("Preference object with key ", str, " is not a PreferenceScreen"));
                }
            }
            PreferenceScreen preferenceScreen2 = (PreferenceScreen) preference;
            PreferenceController controller2 = this.preferenceController;
            PreferenceGroup preferenceGroup = controller2.screen;
            // Only a different screen is installed, and the previous one gets m() first.
            if (preferenceScreen2 != preferenceGroup) {
                if (preferenceGroup != null) {
                    preferenceGroup.m();
                }
                controller2.screen = preferenceScreen2;
                if (preferenceScreen2 != null) {
                    this.hasPreferences = true;
                    if (initialized) {
                        Handler handler = this.handler;
                        // The hasMessages check keeps message 1 from being queued twice.
                        if (!handler.hasMessages(1)) {
                            handler.obtainMessage(1).sendToTarget();
                        }
                    }
                }
            }
            Preference storagePreference = findPreference(getString(2131952035));
            if (storagePreference != null) {
                Context requireContext2 = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                String multilineAppInfo = com.bumptech.glide.d_2.x(requireContext2);
                Context requireContext3 = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext(...)");
                // The storage summary is two lines joined by "\n".
                storagePreference.u(multilineAppInfo + "\n" + com.bumptech.glide.d_2.y(requireContext3));
            }
            if (storagePreference != null) {
                storagePreference.e = new PreferenceClickHandler(this, 0);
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
                versionPreference.u(str2);
            }
            Preference sharePreference = findPreference(getString(2131952034));
            if (sharePreference != null) {
                Locale locale = Locale.getDefault();
                String string = getString(2131951809);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String format = String.format(locale, string, Arrays.copyOf(new Object[]{getString(2131951652)}, 1));
                // Assigning and calling g() happen only when the text actually changes.
                if (!TextUtils.equals(format, sharePreference.g)) {
                    sharePreference.g = format;
                    sharePreference.g();
                }
            }
            if (sharePreference != null) {
                // Each code passed here selects the matching branch in
                // PreferenceClickHandler.onClick.
                sharePreference.e = new PreferenceClickHandler(this, 1);
            }
            Preference marketPreference = findPreference(getString(2131952033));
            if (marketPreference != null) {
                marketPreference.e = new PreferenceClickHandler(this, 2);
            }
            Preference aboutPreference = findPreference(getString(2131952030));
            if (aboutPreference != null) {
                aboutPreference.e = new PreferenceClickHandler(this, 3);
            }
            Preference languagePreference = findPreference(getString(2131952031));
            if (languagePreference != null) {
                languagePreference.e = new PreferenceClickHandler(this, 4);
            }
            Preference privacyPreference = findPreference(getString(2131952032));
            if (privacyPreference != null) {
                privacyPreference.e = new PreferenceClickHandler(this, 5);
            }
            Preference agreementPreference = findPreference(getString(2131952036));
            if (agreementPreference != null) {
                agreementPreference.e = new PreferenceClickHandler(this, 6);
            }
            // This is the same key as the version row. Its listener is ValueFormatter(0), whose
            // onClick does nothing beyond a null check.
            Preference versionClickPreference = findPreference(getString(2131952037));
            if (versionClickPreference == null) {
                return;
            }
            versionClickPreference.e = new ValueFormatter(0);
        } else {
            // The controller is null until the base onCreate has run.
            throw new RuntimeException("This should be called after super.onCreate.");
        }
    }
}
