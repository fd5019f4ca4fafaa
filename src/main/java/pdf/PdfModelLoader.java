package pdf;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import android.content.Context;

/**
 * Lets Glide load a PdfSource: its first page comes as PNG bytes from PdfDataFetcher. A loader
 * made with enabled false handles nothing.
 */
public final class PdfModelLoader implements ModelLoader {
    public final Context context;
    public final boolean enabled;

    public PdfModelLoader(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public final boolean handles(Object model) {
        return this.enabled && model instanceof PdfSource;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        PdfSource source = (PdfSource) model;
        return new LoadData(new ObjectKey(source.uri), new PdfDataFetcher(this.context, source));
    }
}
