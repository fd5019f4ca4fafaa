/*
 * Wraps the URI of a PDF as the model that PdfModelLoader accepts and PdfDataFetcher opens.
 */
package pdf;

import android.net.Uri;

public final class PdfSource {
    public final Uri uri;

    public PdfSource(Uri uri) {
        this.uri = uri;
    }
}
