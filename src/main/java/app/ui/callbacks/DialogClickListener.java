/*
 * Handles clicks in three kinds of dialog, chosen by kind. Kind 0 treats data as colour strings:
 * it copies the clicked colour to the clipboard and shows a toast. Kind 1 opens a feedback mail
 * and closes the crop screen. Any other kind treats data as a list of LanguageItem and applies the
 * chosen app language, or clears it so the app follows the system language.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.hjq.language.LocaleContract;
import com.hjq.language.MultiLanguages;
import com.media.images.features.colorpicker.PickColorActivity;
import com.media.images.ui.CropActivity;

import languages.LanguageItem;

import app.appinfo.AppLinks;
import logging.AppLog;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import com.media.images.R;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 is the colour list, 1 is feedback, and any other value is the language list; data must
     * have the type that this kind casts to.
     */
    public final int kind;
    public final Context context;
    public final Object data;

    public DialogClickListener(PickColorActivity pickColorActivity, String[] colors) {
        this.kind = 0;
        this.context = pickColorActivity;
        this.data = colors;
    }

    /**
     * The argument order differs from the first constructor: data comes first and kind last.
     */
    public DialogClickListener(Object data, FragmentActivity host, int kind) {
        this.kind = kind;
        this.data = data;
        this.context = host;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int position) {
        Context ctx = this.context;
        Object data = this.data;
        switch (this.kind) {
            case 0:
                // The position indexes the colour array directly, so an index past its end throws
                // ArrayIndexOutOfBoundsException.
                String color = ((String[]) data)[position];
                PickColorActivity pickColorActivity = (PickColorActivity) ctx;
                // The string resource must contain one format specifier for the colour. The same
                // text is then passed to copyToClipboard.
                Toast.makeText(pickColorActivity, String.format(pickColorActivity.getString(R.string.copied_format), color), Toast.LENGTH_SHORT).show();
                AppUtils.copyToClipboard(pickColorActivity, color);
                return;
            case 1:
                // Here data must be an Activity, used for strings and for sending the mail, while
                // the context must be a CropActivity because it is finished afterwards.
                Activity activity = (Activity) data;
                String feedbackAddress = activity.getString(R.string.feedback_mail);
                // Arrays.copyOf with length 3 keeps all three values, so texts "F" and "App" with
                // version "2.1" give the subject "F: App V2.1".
                String feedbackSubject = String.format("%s: %s V%s", Arrays.copyOf(new Object[]{activity.getString(R.string.feedback), activity.getString(R.string.app_name), AppLinks.versionName(activity)}, 3));
                AppLinks.sendMail(activity, feedbackAddress, feedbackSubject);
                ((CropActivity) ctx).finish();
                return;
            default:
                // The dialog is dismissed first, so it also closes when the position is out of
                // range.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                // An invalid position leads to the error log below instead of an exception.
                if (position >= 0 && position < ((ArrayList) data).size()) {
                    Object item = ((ArrayList) data).get(position);
                    LanguageItem languageModel = (LanguageItem) item;
                    String code = languageModel.code;
                    // An empty code means following the system language
                    if ("".equals(code)) {
                        // Clearing the app language recreates the open screens in the system language.
                        MultiLanguages.clearAppLanguage(ctx);
                        return;
                    }
                    Locale locale = null;
                    // A code that no case matches leaves locale null, and the method returns
                    // without changing the language.
                    switch (code) {
                        case "ar":
                            locale = LocaleContract.getArabicLocale();
                            break;
                        case "de":
                            locale = LocaleContract.getGermanLocale();
                            break;
                        case "en":
                            locale = LocaleContract.getEnglishLocale();
                            break;
                        case "es":
                            locale = LocaleContract.getSpainLocale();
                            break;
                        case "fr":
                            locale = LocaleContract.getFrenchLocale();
                            break;
                        case "ja":
                            locale = LocaleContract.getJapaneseLocale();
                            break;
                        case "ko":
                            locale = LocaleContract.getKoreanLocale();
                            break;
                        case "ru":
                            locale = LocaleContract.getRussiaLocale();
                            break;
                        case "in_ID":
                            locale = LocaleContract.getIndonesiaLocale();
                            break;
                        case "zh_CN":
                            locale = LocaleContract.getSimplifiedChineseLocale();
                            break;
                        case "zh_TW":
                            locale = LocaleContract.getTraditionalChineseLocale();
                            break;
                    }
                    if (locale != null) {
                        AppLog.debug("Current position: " + position + ", language: " + locale);
                        MultiLanguages.setAppLanguage(ctx, locale);
                        return;
                    }
                    return;
                }
                AppLog.error("showLanguageConfigDialog click failed: position=" + position + " out of bounds.");
                return;
        }
    }
}
