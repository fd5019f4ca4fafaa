package imaging;

import java.util.HashMap;

/**
 * File extensions by MIME type, for platforms whose MimeTypeMap lacks newer image types.
 */
public final class ExtensionMap {
    public static final HashMap<String, String> mimeToExtension = new HashMap<>();

    static {
        mimeToExtension.put("image/jpeg", "jpg");
        mimeToExtension.put("image/jpg", "jpg");
        mimeToExtension.put("image/png", "png");
        mimeToExtension.put("image/webp", "webp");
        mimeToExtension.put("image/gif", "gif");
        mimeToExtension.put("image/bmp", "bmp");
        mimeToExtension.put("image/heic", "heic");
        mimeToExtension.put("image/heif", "heif");
    }

    private ExtensionMap() {
    }
}
