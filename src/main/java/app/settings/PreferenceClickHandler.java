/*
 * Handles clicks on settings preferences, one handler per preference, with the action code fixed
 * at construction choosing what a click does. The actions are: open the storage screen, share a
 * store link, open the app's store page, start a feedback mail, pick a language, or open a bundled
 * privacy or agreement page. SettingsFragment creates these handlers with codes 0 to 6 and
 * registers them as click listeners. Each click reaches onClick, which reads the fragment's
 * activity and strings on every call. Code 6 and any code outside 0 to 5 share the default branch.
 */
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
import com.belvetro.imagetojpg.R;

import androidx.appcompat.app.AlertDialog;

import app.appinfo.AppLinks;

import languages.LanguageItem;

import logging.AppLog;

import text.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public final class PreferenceClickHandler implements Preference.OnPreferenceClickListener {
    /**
     * Read only inside onClick, so it picks the switch branch on every click of the preference.
     */
    public final int action;
    /**
     * Every branch uses this fragment's activity, context and strings; requireActivity throws
     * IllegalStateException when the fragment is not attached, so clicks must arrive while it is
     * shown.
     */
    public final SettingsFragment fragment;

    public PreferenceClickHandler(SettingsFragment fragment, int actionCode) {
        this.action = actionCode;
        this.fragment = fragment;
    }


    /**
     * Returns true after dispatching, which tells the preference library the click is handled,
     * even when the share branch caught an exception.
     */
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
                // These Kotlin null checks throw NullPointerException naming this$0 or it when the
                // fragment or preference is null; every branch repeats them.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                FragmentActivity storageActivity = fragment.requireActivity();
                fragment.startActivity(new Intent(storageActivity, SettingsStorageActivity.class));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                Context shareContext = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(shareContext, "requireActivity(...)");
                Locale locale = Locale.getDefault();
                String shareTitleFormat = fragment.getString(R.string.share_app_title);
                Intrinsics.checkNotNullExpressionValue(shareTitleFormat, "getString(...)");
                String appName = fragment.getString(R.string.app_name);
                // The title resource is a format string filled with the app name in the default
                // locale, exactly as SettingsFragment builds the share row's title, so the row
                // title and the shared text match.
                String shareTitle = String.format(locale, shareTitleFormat, Arrays.copyOf(new Object[]{appName}, 1));
                String packageName = shareContext.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                // Lines are indented inside the literal so trimIndent below can strip them; the
                // result is "<title>:" and, on the next line, the store URL ending in this app's
                // package name.
                String text = "\n                " + shareTitle + ":\n                "
                        + "https://play.google.com/store/apps/details?id=".concat(packageName)
                        + "\n                ";
                // trim the common indent of the text and drop blank first and last lines
                String shareText = StringsKt.trimIndent(text);
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", shareText);
                    // The chooser lets the user pick a target app and gets an empty title; any
                    // exception from starting it is printed and otherwise ignored, leaving the
                    // screen unchanged.
                    shareContext.startActivity(Intent.createChooser(intent, ""));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                FragmentActivity storeActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(storeActivity, "requireActivity(...)");
                String ownPackageName = storeActivity.getPackageName();
                Intrinsics.checkNotNullExpressionValue(ownPackageName, "getPackageName(...)");
                // Uses the activity's own package name, so the store link always names the
                // installed app itself.
                AppLinks.openPackage(storeActivity, ownPackageName, false);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                String feedbackAddress = fragment.getString(R.string.feedback_mail);
                Intrinsics.checkNotNullExpressionValue(feedbackAddress, "getString(...)");
                // The subject has three parts; for example a feedback label "Feedback", app name
                // "Photo" and version "2.1" give "Feedback: Photo V2.1", with the version taken
                // from AppLinks.versionName.
                String feedbackSubject = String.format("%s: %s V%s", Arrays.copyOf(new Object[]{fragment.getString(R.string.feedback), fragment.getString(R.string.app_name), AppLinks.versionName(fragment.requireContext())}, 3));
                FragmentActivity mailActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(mailActivity, "requireActivity(...)");
                AppLinks.sendMail(mailActivity, feedbackAddress, feedbackSubject);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                FragmentActivity languageActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(languageActivity, "requireActivity(...)");
                // Entry order here is the dialog order; index 0 has an empty code and stands for
                // following the system language.
                ArrayList languages = new ArrayList();
                String systemLanguageName = languageActivity.getString(R.string.language_system);
                Intrinsics.checkNotNullExpressionValue(systemLanguageName, "getString(...)");
                languages.add(new LanguageItem("", systemLanguageName));
                languages.add(new LanguageItem("en", "English"));
                languages.add(new LanguageItem("ar", "العربية"));
                languages.add(new LanguageItem("fr", "Français"));
                languages.add(new LanguageItem("es", "Español"));
                languages.add(new LanguageItem("de", "Deutsch"));
                languages.add(new LanguageItem("ru", "Русский"));
                languages.add(new LanguageItem("ja", "日本語"));
                languages.add(new LanguageItem("ko", "한국어"));
                languages.add(new LanguageItem("zh_CN", "简体中文"));
                languages.add(new LanguageItem("zh_TW", "繁体中文"));
                ArrayList languageNames = new ArrayList(languages.size());
                Iterator languageIterator = languages.iterator();
                while (languageIterator.hasNext()) {
                    languageNames.add(((LanguageItem) languageIterator.next()).name);
                }
                // The names keep the order of languages. The checked index and the list given to
                // the listener therefore point at the same entry.
                String[] names = (String[]) languageNames.toArray(new String[0]);
                int checkedIndex;
                // Labelled block: a match breaks out with checkedIndex at the matching entry and
                // skips the reset to 0 below.
                findPosition:
                {
                    if (!MultiLanguages.isSystemLanguage(languageActivity)) {
                        Locale appLanguage = MultiLanguages.getAppLanguage(languageActivity);
                        String language = appLanguage.getLanguage();
                        String country = appLanguage.getCountry();
                        // Builds the key in the same form as the stored codes: the language alone
                        // when the app locale has no country, else language_country, so zh-TW
                        // gives "zh_TW" (index 10) and plain fr gives "fr" (index 3).
                        String key = TextUtils.isEmpty(country) ? language : StringUtils.concat(language, "_", country);
                        // Logs only the language part, not the full key compared below.
                        AppLog.debug("getSelectPosition: " + language);
                        int size = languages.size();
                        // A locale that is not in the list, such as fr_CA, ends the loop with
                        // checkedIndex equal to size and falls through to the reset.
                        for (checkedIndex = 0; checkedIndex < size; checkedIndex++) {
                            if (((LanguageItem) languages.get(checkedIndex)).code.equals(key)) {
                                break findPosition;
                            }
                        }
                    }
                    // Reached when the app follows the system language or no entry matched; this
                    // selects the system entry at index 0.
                    checkedIndex = 0;
                }

                // Theme 0 makes the builder use the activity's default alert dialog theme.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(languageActivity, 0);
                dialogBuilder.setTitle(R.string.language_title);
                // The listener receives the same languages list, so a tapped index maps straight
                // to a LanguageItem; what is then applied is up to DialogClickListener, called
                // with the argument 2.
                dialogBuilder.setSingleChoiceItems((CharSequence[]) names, checkedIndex, new DialogClickListener(languages, languageActivity, 2));
                // Dismissing the dialog runs no extra code from this handler.
                dialogBuilder.setOnDismissListener(null);
                dialogBuilder.show();
                return;
            case 5:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                FragmentActivity privacyActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(privacyActivity, "requireActivity(...)");
                int privacyWebFlag = WebActivity.DEFAULT_FLAGS;
                String privacyTitle = privacyActivity.getString(R.string.privacy_policy);
                Intrinsics.checkNotNullExpressionValue(privacyTitle, "getString(...)");
                // Loads a page bundled in the app's assets and shows it under the localised title.
                AppLinks.openWeb(privacyActivity, privacyTitle, "file:///android_asset/privacy_policy.html");
                return;
            // Covers code 6, the user agreement, and any other code not handled above.
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                FragmentActivity agreementActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(agreementActivity, "requireActivity(...)");
                int agreementWebFlag = WebActivity.DEFAULT_FLAGS;
                String agreementTitle = agreementActivity.getString(R.string.user_agreement);
                Intrinsics.checkNotNullExpressionValue(agreementTitle, "getString(...)");
                AppLinks.openWeb(agreementActivity, agreementTitle, "file:///android_asset/user_agreement.html");
                return;
        }
    }
}
