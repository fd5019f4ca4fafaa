package app.settings;

import kotlin.jvm.internal.Intrinsics;

import textops.DelimitedRanges;
import textops.StringSearchUtils;
import textops.SubstringMapper;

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

import dialog.ChoiceDialogBuilder;

import languages.LanguageItem;

import logging.AppLog;

import prefs.PreferenceClickListener;

import sequences.MappedSequence;
import sequences.SequenceUtils;

import stringbuild.StringConcat;

import stringutil.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import collections.CollectionSizes;
import collections.JoinUtils;
import collections.ListUtils;

/**
 * One click listener shared by several settings rows. The action code given at construction picks
 * the branch onClick runs. Codes 0 to 5 have their own cases, and any other code runs the default
 * branch.
 */
public final class PreferenceClickHandler implements PreferenceClickListener {
    public final int action;
    public final SettingsFragment fragment;

    public PreferenceClickHandler(SettingsFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }


    @Override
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
                Intrinsics.checkNotNullParameter(text, "<this>");
                // "\r\n" is listed first so that a CRLF pair is split once rather than producing
                // an extra empty line.
                DelimitedRanges ranges = StringSearchUtils.delimitedRanges(text, new String[]{"\r\n", "\n", "\r"}, false, 0);
                SubstringMapper mapper = new SubstringMapper(0, text);
                List lines = SequenceUtils.toList(new MappedSequence(ranges, mapper));
                ArrayList arrayList = new ArrayList();
                // Blank lines are left out of the indent measurement. Otherwise the
                // whitespace-only last line would lower the common indent.
                for (Object obj : lines) {
                    if (!StringSearchUtils.isBlank((String) obj)) {
                        arrayList.add(obj);
                    }
                }
                ArrayList arrayList2 = new ArrayList(CollectionSizes.sizeOrDefault(arrayList));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    // index of the first non-whitespace character
                    int i2 = 0;
                    while (true) {
                        if (i2 >= str.length()) {
                            i2 = -1;
                            break;
                        }
                        char c = str.charAt(i2);
                        // Both checks count as indent, so space characters that isWhitespace
                        // rejects (such as non-breaking spaces) are still skipped.
                        if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                            break;
                        } else {
                            i2++;
                        }
                    }
                    if (i2 == -1) {
                        i2 = str.length();
                    }
                    arrayList2.add(Integer.valueOf(i2));
                }
                // Finds the smallest indent among the non-blank lines. With no such lines, min
                // stays null and the indent used is 0.
                Iterator it2 = arrayList2.iterator();
                Comparable min = null;
                if (it2.hasNext()) {
                    min = (Comparable) it2.next();
                    while (it2.hasNext()) {
                        Comparable comparable = (Comparable) it2.next();
                        if (min.compareTo(comparable) > 0) {
                            min = comparable;
                        }
                    }
                }
                Integer num = (Integer) min;
                int intValue = num != null ? num.intValue() : 0;
                // Used only as the starting capacity of the builder.
                int length = text.length();
                lines.size();
                int lastIndex = ListUtils.lastIndex(lines);
                ArrayList arrayList3 = new ArrayList();
                int i3 = 0;
                for (Object obj2 : lines) {
                    int i4 = i3 + 1;
                    // A negative counter means the int index wrapped past Integer.MAX_VALUE.
                    if (i3 < 0) {
                        throw new ArithmeticException("Index overflow has happened.");
                    }
                    String str2 = (String) obj2;
                    String trimmed;
                    // The first and last lines are dropped only when blank. Every other line is
                    // kept after losing up to intValue leading characters. Example: "\n    A:\n
                    // url\n    " with indent 4 becomes "A:\nurl".
                    if ((i3 != 0 && i3 != lastIndex) || !StringSearchUtils.isBlank(str2)) {
                        Intrinsics.checkNotNullParameter(str2, "<this>");
                        if (intValue < 0) {
                            throw new IllegalArgumentException(StringConcat.wrapNumber(intValue, "Requested character count ", " is less than zero.").toString());
                        }
                        // Math.min keeps the substring in range for lines shorter than the indent.
                        trimmed = str2.substring(Math.min(intValue, str2.length()));
                        Intrinsics.checkNotNullExpressionValue(trimmed, "substring(...)");
                    } else {
                        trimmed = null;
                    }
                    if (trimmed != null) {
                        arrayList3.add(trimmed);
                    }
                    i3 = i4;
                }
                StringBuilder sb = new StringBuilder(length);
                // Lines are joined with "\n" and the limit is -1, so the "..." marker is never
                // applied.
                JoinUtils.joinTo(arrayList3, sb, "\n", "", "", -1, "...", null);
                String sb2 = sb.toString();
                Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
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
                com.bumptech.glide.e_2.X(requireActivity3, packageName2, false);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                String string3 = fragment.getString(2131952140);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                // Three string arguments fill "%s: %s V%s", giving a line of the form "label: name
                // Vversion".
                String format2 = String.format("%s: %s V%s", Arrays.copyOf(new Object[]{fragment.getString(2131951729), fragment.getString(2131951652), com.bumptech.glide.e_2.K(fragment.requireContext())}, 3));
                FragmentActivity requireActivity4 = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity(...)");
                com.bumptech.glide.e_2.Z(requireActivity4, string3, format2);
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
                arrayList4.add(new LanguageItem("ar", "带翻译"));
                arrayList4.add(new LanguageItem("fr", "Français"));
                arrayList4.add(new LanguageItem("es", "Español"));
                arrayList4.add(new LanguageItem("de", "Deutsch"));
                arrayList4.add(new LanguageItem("ru", "Русский"));
                arrayList4.add(new LanguageItem("ja", "日本語"));
                arrayList4.add(new LanguageItem("ko", "한국어"));
                arrayList4.add(new LanguageItem("zh_CN", "简体中文"));
                arrayList4.add(new LanguageItem("zh_TW", "繁体中文"));
                ArrayList arrayList5 = new ArrayList(CollectionSizes.sizeOrDefault(arrayList4));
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

                ChoiceDialogBuilder dialogBuilder = new ChoiceDialogBuilder(requireActivity5, 0);
                dialogBuilder.setTitle(2131951803);
                dialogBuilder.setSingleChoiceItems((CharSequence[]) strArr, i5, new DialogClickListener(arrayList4, requireActivity5, 2));
                dialogBuilder.setDismissListener(null);
                dialogBuilder.show();
                return;
            case 5:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                FragmentActivity requireActivity6 = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity6, "requireActivity(...)");
                int webFlag = WebActivity.defaultFlag;
                String string5 = requireActivity6.getString(2131951836);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                com.bumptech.glide.e_2.i0(requireActivity6, string5, "file:///android_asset/privacy_policy.html");
                return;
            // Runs for every code other than 0 to 5; SettingsFragment uses 6.
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                FragmentActivity requireActivity7 = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity7, "requireActivity(...)");
                int webFlag2 = WebActivity.defaultFlag;
                String string6 = requireActivity7.getString(2131951837);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                com.bumptech.glide.e_2.i0(requireActivity7, string6, "file:///android_asset/user_agreement.html");
                return;
        }
    }
}
