/*
 * RequestManager whose builders are PdfRequestBuilder instances and whose request options are
 * always PdfRequestOptions. l creates a builder from the manager's a and b fields, and the other
 * builder methods cast the inherited results to PdfRequestBuilder.
 */
package pdf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import request.GlideRequestOptions;

public final class PdfRequestManager extends RequestManager {
    public final RequestBuilder l(Class resourceClass) {
        return new PdfRequestBuilder(this.a, this, resourceClass, this.b);
    }

    public final RequestBuilder m() {
        return (PdfRequestBuilder) super.m();
    }

    public final RequestBuilder n() {
        // Builds a Drawable request through l, so it returns a PdfRequestBuilder directly.
        return (PdfRequestBuilder) l(Drawable.class);
    }

    public final RequestBuilder p(Uri uri) {
        return (PdfRequestBuilder) super.p(uri);
    }

    public final RequestBuilder q(Object model) {
        return (PdfRequestBuilder) super.q(model);
    }

    public final RequestBuilder r(String string) {
        return (PdfRequestBuilder) super.r(string);
    }

    public final void u(GlideRequestOptions options) {
        // Options that are not already PdfRequestOptions go through applyOptions on a fresh
        // PdfRequestOptions before reaching super.u; PdfRequestOptions pass through as given.
        if (options instanceof PdfRequestOptions) {
            super.u(options);
        } else {
            super.u(new PdfRequestOptions().applyOptions(options));
        }
    }

    public PdfRequestManager(Glide glide, Lifecycle requestTracker, RequestManagerTreeNode treeNode, Context context) {
        super(glide, requestTracker, treeNode, context);
    }
}
