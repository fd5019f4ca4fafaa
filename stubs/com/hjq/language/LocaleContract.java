// Stand-in for com.github.getActivity:MultiLanguages' LocaleContract (JitPack, not served by Maven
// Central): the locales the app offers.
package com.hjq.language;

import java.util.Locale;

public final class LocaleContract {
    private LocaleContract() {
    }

    public static Locale getArabicLocale() {
        return new Locale("ar");
    }

    public static Locale getGermanLocale() {
        return Locale.GERMAN;
    }

    public static Locale getEnglishLocale() {
        return Locale.ENGLISH;
    }

    public static Locale getSpainLocale() {
        return new Locale("es");
    }

    public static Locale getFrenchLocale() {
        return Locale.FRENCH;
    }

    public static Locale getIndonesiaLocale() {
        return new Locale("in", "ID");
    }

    public static Locale getJapaneseLocale() {
        return Locale.JAPANESE;
    }

    public static Locale getKoreanLocale() {
        return Locale.KOREAN;
    }

    public static Locale getRussiaLocale() {
        return new Locale("ru");
    }

    public static Locale getSimplifiedChineseLocale() {
        return Locale.SIMPLIFIED_CHINESE;
    }

    public static Locale getTraditionalChineseLocale() {
        return Locale.TRADITIONAL_CHINESE;
    }
}
