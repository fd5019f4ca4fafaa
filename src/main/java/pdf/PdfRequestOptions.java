/*
 * GlideRequestOptions subtype that mirrors PdfRequestBuilder: each override calls the inherited
 * method and casts the result to PdfRequestOptions, so chained option calls keep this type.
 * applyOptions makes the same super.a call as a, and PdfRequestManager.u uses it to wrap options
 * of other types. clone goes to d_5, g sets DownsampleStrategy.g through u, z goes through A with
 * true, and j sets t directly.
 */
package pdf;

import load.DecodeFormat;
import load.Option;
import load.Transformation;

import engine.DiskCacheStrategy;

import downsample.DownsampleStrategy;

import request.BaseRequestOptions;
import request.GlideRequestOptions;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;

public final class PdfRequestOptions extends GlideRequestOptions {
    public final BaseRequestOptions E() {
        return (PdfRequestOptions) super.E();
    }

    /**
     * Same call as a, but typed as PdfRequestOptions, so callers need no cast from
     * BaseRequestOptions.
     */
    public final PdfRequestOptions applyOptions(BaseRequestOptions options) {
        return (PdfRequestOptions) super.a(options);
    }

    public final BaseRequestOptions a(BaseRequestOptions options) {
        return (PdfRequestOptions) super.a(options);
    }

    public final BaseRequestOptions b() {
        return (PdfRequestOptions) super.b();
    }

    /**
     * Delegates to super.d_5 rather than Object.clone; the cast fails if that call returns another
     * type.
     */
    public final Object clone() {
        return (PdfRequestOptions) super.d_5();
    }

    public final BaseRequestOptions d_5() {
        return (PdfRequestOptions) super.d_5();
    }

    public final BaseRequestOptions e(Class resourceClass) {
        return (PdfRequestOptions) super.e(resourceClass);
    }

    public final BaseRequestOptions f(DiskCacheStrategy transformation) {
        return (PdfRequestOptions) super.f(transformation);
    }

    public final BaseRequestOptions g(DownsampleStrategy option) {
        // Stores the strategy under the DownsampleStrategy.g option through this class's u, which
        // casts again.
        return (PdfRequestOptions) u(DownsampleStrategy.g, option);
    }

    public final BaseRequestOptions h(ColorDrawable drawable) {
        return (PdfRequestOptions) super.h(drawable);
    }

    public final BaseRequestOptions j() {
        // Sets the inherited t flag and returns this without calling the superclass's j.
        t = true;
        return this;
    }

    public final BaseRequestOptions k() {
        return (PdfRequestOptions) super.k();
    }

    public final BaseRequestOptions l() {
        return (PdfRequestOptions) super.l();
    }

    public final BaseRequestOptions m() {
        return (PdfRequestOptions) super.m();
    }

    public final BaseRequestOptions o(int width, int height) {
        return (PdfRequestOptions) super.o(width, height);
    }

    public final BaseRequestOptions p() {
        return (PdfRequestOptions) super.p();
    }

    public final BaseRequestOptions q(ColorDrawable drawable) {
        return (PdfRequestOptions) super.q(drawable);
    }

    public final BaseRequestOptions r() {
        return (PdfRequestOptions) super.r();
    }

    public final BaseRequestOptions u(Option option, Object value) {
        return (PdfRequestOptions) super.u(option, value);
    }

    public final BaseRequestOptions v(DecodeFormat format) {
        return (PdfRequestOptions) super.v(format);
    }

    public final BaseRequestOptions w() {
        return (PdfRequestOptions) super.w();
    }

    public final BaseRequestOptions x() {
        return (PdfRequestOptions) super.x();
    }

    public final BaseRequestOptions y(Resources.Theme theme) {
        return (PdfRequestOptions) super.y(theme);
    }

    public final BaseRequestOptions z(Transformation transformation) {
        return (PdfRequestOptions) A(transformation, true);
    }
}
