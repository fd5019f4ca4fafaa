package languages;

/**
 * One entry of the language list: its code ("" follows the system) and its shown name.
 */
public final class LanguageItem {
    public final String code;
    public final String name;

    public LanguageItem(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
