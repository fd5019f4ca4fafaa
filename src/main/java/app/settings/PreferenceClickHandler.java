package app.settings;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import app.ui.callbacks.DialogClickListener;

import com.hjq.language.MultiLanguages;
import com.belvetro.imagetojpg.ui.WebActivity;
import com.belvetro.imagetojpg.ui.settings.SettingsStorageActivity;

import androidx.appcompat.app.AlertDialog;

import app.appinfo.AppLinks;

import languages.LanguageItem;

import logging.AppLog;

import text.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

/**
 * One click listener shared by several settings rows. The action code given at construction picks
 * the branch onClick runs. Codes 0 to 5 have their own cases, and any other code runs the default
 * branch.
 */
public final class PreferenceClickHandler implements Preference.OnPreferenceClickListener {
    public final int action;
    public final SettingsFragment fragment;

    public PreferenceClickHandler(SettingsFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }


    @Override
    public final boolean onPreferenceClick(Preference preference) {
        onClick(preference);
        return true;
    }

    public final void onClick(Preference preference) {
        int i = this.action;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                FragmentActivity requireActivity = fragment.requireActivity();
                fragment.startActivity(new Intent(requireActivity, SettingsStorageActivity.class));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                Context requireActivity2 = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                Locale locale = Locale.getDefault();
                String string = fragment.getString(2131951809);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = fragment.getString(2131951652);
                String format = String.format(locale, string, Arrays.copyOf(new Object[]{string2}, 1));
                String packageName = requireActivity2.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                // The leading newline and indents are removed by the trimming below. The text
                // shared is two lines: the formatted label plus ":", then the store link for this
                // package.
                String text = "\n                " + format + ":\n                "
                        + "https://play.google.com/store/apps/details?id=".concat(packageName)
                        + "\n                ";
                // trim the common indent of the text and drop blank first and last lines
                String sb2 = StringsKt.trimIndent(text);
                // Any failure to open the share chooser is only printed, so the click never ends
                // the screen with an exception.
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", sb2);
                    requireActivity2.startActivity(Intent.createChooser(intent, ""));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                FragmentActivity requireActivity3 = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity(...)");
                String packageName2 = requireActivity3.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName2, "getPackageName(...)");
                AppLinks.openPackage(requireActivity3, packageName2, false);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                String string3 = fragment.getString(2131952140);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                // Three string arguments fill "%s: %s V%s", giving a line of the form "label: name
                // Vversion".
                String format2 = String.format("%s: %s V%s", Arrays.copyOf(new Object[]{fragment.getString(2131951729), fragment.getString(2131951652), AppLinks.versionName(fragment.requireContext())}, 3));
                FragmentActivity requireActivity4 = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity(...)");
                AppLinks.sendMail(requireActivity4, string3, format2);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                FragmentActivity requireActivity5 = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity5, "requireActivity(...)");
                ArrayList arrayList4 = new ArrayList();
                String string4 = requireActivity5.getString(2131951740);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                // The empty code is entry 0. It is also the selection whenever the app follows the
                // system language or no code matches.
                arrayList4.add(new LanguageItem("", string4));
                arrayList4.add(new LanguageItem("en", "English"));
                arrayList4.add(new LanguageItem("ar", "العربية"));
                arrayList4.add(new LanguageItem("fr", "Français"));
                arrayList4.add(new LanguageItem("es", "Español"));
                arrayList4.add(new LanguageItem("de", "Deutsch"));
                arrayList4.add(new LanguageItem("ru", "Русский"));
                arrayList4.add(new LanguageItem("ja", "日本語"));
                arrayList4.add(new LanguageItem("ko", "한국어"));
                arrayList4.add(new LanguageItem("zh_CN", "简体中文"));
                arrayList4.add(new LanguageItem("zh_TW", "繁体中文"));
                ArrayList arrayList5 = new ArrayList(arrayList4.size());
                Iterator it3 = arrayList4.iterator();
                while (it3.hasNext()) {
                    arrayList5.add(((LanguageItem) it3.next()).name);
                }
                // The names keep the order of arrayList4. The checked index and the list given to
                // the listener therefore point at the same entry.
                String[] strArr = (String[]) arrayList5.toArray(new String[0]);
                int i5;
                findPosition:
                {
                    // The key is the language alone, or language "_" country when a country is
                    // set. Example: language "zh" with country "CN" gives "zh_CN" and matches. A
                    // locale such as "en" with "US" gives "en_US", matches nothing, and selects 0.
                    if (!MultiLanguages.isSystemLanguage(requireActivity5)) {
                        Locale appLanguage = MultiLanguages.getAppLanguage(requireActivity5);
                        String language = appLanguage.getLanguage();
                        String country = appLanguage.getCountry();
                        String key = TextUtils.isEmpty(country) ? language : StringUtils.joinThree(language, "_", country);
                        AppLog.d("getSelectPosition: " + language);
                        int size = arrayList4.size();
                        for (i5 = 0; i5 < size; i5++) {
                            if (((LanguageItem) arrayList4.get(i5)).code.equals(key)) {
                                break findPosition;
                            }
                        }
                    }
                    i5 = 0;
                }

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity5, 0);
                dialogBuilder.setTitle(2131951803);
                dialogBuilder.setSingleChoiceItems((CharSequence[]) strArr, i5, new DialogClickListener(arrayList4, requireActivity5, 2));
                dialogBuilder.setOnDismissListener(null);
                dialogBuilder.show();
                return;
            case 5:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                FragmentActivity requireActivity6 = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity6, "requireActivity(...)");
                int webFlag = WebActivity.DEFAULT_FLAGS;
                String string5 = requireActivity6.getString(2131951836);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                AppLinks.openWeb(requireActivity6, string5, "file:///android_asset/privacy_policy.html");
                return;
            // Runs for every code other than 0 to 5; SettingsFragment uses 6.
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                FragmentActivity requireActivity7 = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity7, "requireActivity(...)");
                int webFlag2 = WebActivity.DEFAULT_FLAGS;
                String string6 = requireActivity7.getString(2131951837);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                AppLinks.openWeb(requireActivity7, string6, "file:///android_asset/user_agreement.html");
                return;
        }
    }
}
