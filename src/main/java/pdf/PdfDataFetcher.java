/*
 * Glide data fetcher that turns a PdfSource into a PNG image of the document's first page.
 * loadData opens the URI read-only through the content resolver and renders page 0 at its own size
 * into an ARGB_8888 bitmap. It then compresses the bitmap to PNG in memory and passes the bytes to
 * the callback as an InputStream. The fetcher keeps only its two final fields, so cleanup and
 * cancel have nothing to do.
 */
package pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.CloseableKt;

import logging.AppLog;

public final class PdfDataFetcher implements DataFetcher {
    public final Context context;
    public final PdfSource source;

    public PdfDataFetcher(Context context, PdfSource source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public final Class getDataClass() {
        // Matches the stream type that loadData hands to onDataReady.
        return InputStream.class;
    }

    /**
     * Nothing to release here: loadData closes the descriptor itself, and the stream it hands out is in
     * memory.
     */
    @Override
    public final void cleanup() {
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        try {
            Uri pdfUri = this.source.uri;
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(pdfUri, "pdfUri");
            // openFileDescriptor may return null; in that case rendering is skipped and the stream
            // stays null.
            ParcelFileDescriptor fileDescriptor = context.getContentResolver().openFileDescriptor(pdfUri, "r");
            InputStream stream = null;
            if (fileDescriptor != null) {
                try {
                    // Render the first page and hand it out as PNG bytes.
                    PdfRenderer renderer = new PdfRenderer(fileDescriptor);
                    PdfRenderer.Page page = renderer.openPage(0);
                    // The bitmap takes the page's size directly, so a page of 612 by 792 gives a
                    // bitmap of 612 by 792 pixels.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                    page.render(bitmap, (Rect) null, (Matrix) null, 1);
                    // The page must be closed before the renderer, because PdfRenderer keeps one
                    // page open at a time and will not close while a page is open.
                    page.close();
                    renderer.close();
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                    stream = new ByteArrayInputStream(output.toByteArray());
                } catch (Throwable error) {
                    // On any failure, the descriptor is closed with the error as context, and the
                    // error then propagates to the outer catch.
                    try {
                        throw error;
                    } finally {
                        CloseableKt.closeFinally(fileDescriptor, error);
                    }
                }
                // On success, the descriptor is closed with no pending error.
                CloseableKt.closeFinally(fileDescriptor, null);
            }

            String logMessage = stream == null ? "loadData is null" : "loadData is NOT null";
            AppLog.debug(logMessage);
            // The callback receives null when no descriptor could be opened.
            callback.onDataReady(stream);
        } catch (Throwable thrown) {
            // Any throwable is rethrown unchanged through sneakyThrow, so checked exceptions such
            // as FileNotFoundException leave without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is; the return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
