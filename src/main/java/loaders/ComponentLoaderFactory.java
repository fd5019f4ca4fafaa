package loaders;

import android.content.Context;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import pdf.PdfModelLoader;

/**
 * Glide loader factory of GlideAppModule. Kind 12 loads PdfSource as the InputStream of its first
 * page; kind 11 (PdfDefaults to Bitmap) builds a loader that handles nothing. flag is not used.
 */
public final class ComponentLoaderFactory implements ModelLoaderFactory {
    public final Context context;
    public final int kind;
    public final boolean flag;

    public ComponentLoaderFactory(Context context, int kind, boolean flag) {
        this.context = context;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return new PdfModelLoader(this.context.getApplicationContext(), this.kind == 12);
    }

    @Override
    public void teardown() {
    }
}
