package app.movie;

import options.OptionType;

/**
 * Switch tables indexed by enum ordinal. Entries left at 0 fall to the default branch.
 */
public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$app$movie$StitchMode;

    static {
        int[] modeMap = new int[StitchMode.values().length];
        try {
            modeMap[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$movie$StitchMode = modeMap;
        int[] optionMap = new int[OptionType.values().length];
        try {
            optionMap[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            optionMap[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
