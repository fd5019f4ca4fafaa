package sharing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Hands one file (uri) or several (uris) of the given MIME type to other apps through the system
 * chooser. The last constructor argument is a leftover default-argument mask and is not used.
 */
public final class ShareHelper {
    public final Context context;
    public final String mimeType;
    public final Uri uri;
    public final ArrayList<Uri> uris;

    public ShareHelper(Context context, String mimeType, Uri uri, ArrayList<Uri> uris, int mask) {
        this.context = context;
        this.mimeType = mimeType;
        this.uri = uri;
        this.uris = uris;
    }

    public final void share() {
        Intent intent;
        if (this.uris != null && !this.uris.isEmpty()) {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, this.uris);
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, this.uri);
        }
        intent.setType(this.mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.context.startActivity(Intent.createChooser(intent, null));
    }
}
