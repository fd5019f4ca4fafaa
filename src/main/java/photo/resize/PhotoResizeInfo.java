package photo.resize;

/**
 * Only the fields of the active mode matter. ResizeClickListener sets the unused ones to -1.
 * `percent` is a 0–100 seek-bar value, so 50 means half size.
 */
public class PhotoResizeInfo {

    public boolean pixelMode; // 是否采用像素方式来设置输出大小
    public float percent; // pixelMode == false 时 ，采用这个值作为输出大小
    public int width; // pixelMode == true 时 采用这个值作为输出宽度
    public int height; // pixelMode == true 时 采用这个值作为输出高度
    public int quality; // jpg format use


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PhotoResizeInfo{");
        sb.append("isPixelMode=").append(pixelMode);
        sb.append(", percent=").append(percent);
        sb.append(", width=").append(width);
        sb.append(", height=").append(height);
        sb.append(", quality=").append(quality);
        sb.append('}');
        return sb.toString();
    }
}
