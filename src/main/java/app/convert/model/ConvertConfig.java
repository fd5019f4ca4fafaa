package app.convert.model;

/**
 * The choices on the convert settings screen before they become a ConvertRequest.
 */
public final class ConvertConfig {
    public String filename = "";
    public String format = "JPG";
    public int color;
    public int quality = 100;

    @Override
    public String toString() {
        return "ConvertConfig(filename=" + filename + ", format=" + format + ", color=" + color + ", quality=" + quality + ")";
    }
}
