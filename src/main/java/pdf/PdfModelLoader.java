package pdf;

import load.Options;

import model.LoadData;
import model.ModelLoader;

import support.ModelChecks;

import kotlin.jvm.internal.Intrinsics;

public final class PdfModelLoader implements ModelLoader {
    @Override
    public final boolean a(Object model) {
        ModelChecks.check(model);
        Intrinsics.f(null, "cropImageItem");
        return true;
    }

    @Override
    public final LoadData b(Object model, int width, int height, Options options) {
        ModelChecks.check(model);
        Intrinsics.f(null, "cropImageItem");
        throw null;
    }
}
