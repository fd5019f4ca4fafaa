// Stand-in for com.github.getActivity:MultiLanguages (JitPack), which Maven Central does not serve.
// Same calls the app makes (set, clear and read the app's own language); it keeps the choice
// through AppCompat's per-app locales.
package com.hjq.language;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import java.util.Locale;

public final class MultiLanguages {
    private MultiLanguages() {
    }

    public static boolean setAppLanguage(Context context, Locale locale) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(locale));
        return true;
    }

    public static void clearAppLanguage(Context context) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
    }

    public static Locale getAppLanguage(Context context) {
        LocaleListCompat locales = AppCompatDelegate.getApplicationLocales();
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }

    public static boolean isSystemLanguage(Context context) {
        return AppCompatDelegate.getApplicationLocales().isEmpty();
    }
}
