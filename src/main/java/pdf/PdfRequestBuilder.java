/*
 * RequestBuilder subtype used by PdfRequestManager. Its overrides call the matching inherited
 * method and cast the result to PdfRequestBuilder, so chained calls keep this type. A few methods
 * route elsewhere: a goes to G_4; clone and d_5 go to I_2; M and N go to O; g sets the
 * DownsampleStrategy.g option through u; z applies a transformation through A with true. j sets
 * the inherited flag t directly and returns this.
 */
package pdf;

import load.DecodeFormat;
import load.Option;
import load.Transformation;

import engine.DiskCacheStrategy;

import downsample.DownsampleStrategy;

import request.BaseRequestOptions;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class PdfRequestBuilder extends RequestBuilder {
    @Override
    public final BaseRequestOptions D(Transformation[] transformations) {
        // Each cast here relies on the inherited call returning a PdfRequestBuilder; any other
        // type fails with ClassCastException.
        return (PdfRequestBuilder) super.D(transformations);
    }

    public final BaseRequestOptions E() {
        return (PdfRequestBuilder) super.E();
    }

    public final RequestBuilder F() {
        return (PdfRequestBuilder) super.F();
    }

    public final RequestBuilder G_4(BaseRequestOptions options) {
        return (PdfRequestBuilder) super.G_4(options);
    }

    public final RequestBuilder I_2() {
        return (PdfRequestBuilder) super.I_2();
    }

    public final RequestBuilder L(Uri uri) {
        return (PdfRequestBuilder) super.L(uri);
    }

    /**
     * M and N both pass their argument to O, so a String model takes the same path as any other
     * model.
     */
    public final RequestBuilder M(Object model) {
        return (PdfRequestBuilder) O(model);
    }

    public final RequestBuilder N(String string) {
        return (PdfRequestBuilder) O(string);
    }

    public final BaseRequestOptions a(BaseRequestOptions options) {
        // a and G_4 both delegate to super.G_4, so the two give the same result for the same
        // options.
        return (PdfRequestBuilder) super.G_4(options);
    }

    public final BaseRequestOptions c() {
        return (PdfRequestBuilder) super.c();
    }

    public final Object clone() {
        // clone, d_5 and I_2 all call super.I_2, so the three return the same kind of result.
        return (PdfRequestBuilder) super.I_2();
    }

    public final BaseRequestOptions d_5() {
        return (PdfRequestBuilder) super.I_2();
    }

    public final BaseRequestOptions e(Class resourceClass) {
        return (PdfRequestBuilder) super.e(resourceClass);
    }

    public final BaseRequestOptions f(DiskCacheStrategy transformation) {
        return (PdfRequestBuilder) super.f(transformation);
    }

    public final BaseRequestOptions g(DownsampleStrategy option) {
        // Stores the strategy under the DownsampleStrategy.g option through this class's own u,
        // which casts the result again.
        return (PdfRequestBuilder) u(DownsampleStrategy.g, option);
    }

    public final BaseRequestOptions h(ColorDrawable drawable) {
        return (PdfRequestBuilder) super.h(drawable);
    }

    public final BaseRequestOptions j() {
        // Sets t on this builder and returns it without calling the superclass's j.
        t = true;
        return this;
    }

    public final BaseRequestOptions k() {
        return (PdfRequestBuilder) super.k();
    }

    public final BaseRequestOptions l() {
        return (PdfRequestBuilder) super.l();
    }

    public final BaseRequestOptions m() {
        return (PdfRequestBuilder) super.m();
    }

    public final BaseRequestOptions o(int width, int height) {
        return (PdfRequestBuilder) super.o(width, height);
    }

    public final BaseRequestOptions p() {
        return (PdfRequestBuilder) super.p();
    }

    public final BaseRequestOptions q(ColorDrawable drawable) {
        return (PdfRequestBuilder) super.q(drawable);
    }

    public final BaseRequestOptions r() {
        return (PdfRequestBuilder) super.r();
    }

    public final BaseRequestOptions u(Option option, Object value) {
        return (PdfRequestBuilder) super.u(option, value);
    }

    public final BaseRequestOptions v(DecodeFormat format) {
        return (PdfRequestBuilder) super.v(format);
    }

    public final BaseRequestOptions w() {
        return (PdfRequestBuilder) super.w();
    }

    public final BaseRequestOptions x() {
        return (PdfRequestBuilder) super.x();
    }

    public final BaseRequestOptions y(Resources.Theme theme) {
        return (PdfRequestBuilder) super.y(theme);
    }

    public final BaseRequestOptions z(Transformation transformation) {
        // Passes true as A's second argument for every transformation.
        return (PdfRequestBuilder) A(transformation, true);
    }

    /**
     * All four arguments go unchanged to RequestBuilder; PdfRequestManager.l builds instances this
     * way.
     */
    public PdfRequestBuilder(Glide glide, RequestManager requestManager, Class resourceClass, Context context) {
        super(glide, requestManager, resourceClass, context);
    }
}
