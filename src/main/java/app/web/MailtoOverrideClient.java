/*
 * Stops WebView navigation to any URL that starts with the exact lowercase prefix mailto: by
 * returning true, so the WebView does not load it; nothing here opens the link elsewhere. Other
 * URLs return false and load normally, and both the request-based and the String-based callbacks
 * apply the same test.
 */
package app.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class MailtoOverrideClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        String url = request.getUrl().toString();
        Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
        return url.startsWith("mailto:");
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        return url.startsWith("mailto:");
    }
}
