/*
 * Maps StitchMode ordinals to case numbers for a switch: ordinal 1 maps to 1, and every other
 * ordinal maps to 0.
 */
package app.movie;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$app$movie$StitchMode;

    static {
        int[] modeMap = new int[StitchMode.values().length];
        try {
            modeMap[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$movie$StitchMode = modeMap;
    }
}
