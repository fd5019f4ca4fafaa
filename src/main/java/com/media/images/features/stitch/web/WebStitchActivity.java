/*
 * Loads the URL passed under "_data" into a StitchWebView and wires the save, mark-top and
 * mark-bottom buttons to WebStitchClickListener instances with indices 0, 1 and 2. onCreate turns
 * on whole-document drawing before the activity is created. The back key walks the page history
 * before it leaves the screen.
 */
package com.media.images.features.stitch.web;

import kotlin.jvm.internal.Intrinsics;

import base.BaseActivity;

import webstitch.StitchWebViewClient;
import webstitch.WebStitchClickListener;
import webstitch.WebStitchViewBinder;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.material.button.MaterialButton;
import com.media.images.R;
import com.media.images.widget.MaterialBottomButton;

import kotlin.Lazy;
import kotlin.LazyKt;

// 网页截图拼接
public final class WebStitchActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Each view is looked up once, on its first getValue.
     */
    public final Lazy webViewLazy = LazyKt.lazy(new WebStitchViewBinder(this, 3));
    public final Lazy saveButtonLazy = LazyKt.lazy(new WebStitchViewBinder(this, 1));
    public final Lazy markTopButtonLazy = LazyKt.lazy(new WebStitchViewBinder(this, 2));
    public final Lazy markBottomButtonLazy = LazyKt.lazy(new WebStitchViewBinder(this, 0));

    @Override
    public final int getLayoutId() {
        return R.layout.activity_web_stitch;
    }

    @Override
    public final void initContent() {
        setupToolbar();
        String url = getIntent().getStringExtra("_data");
        // A missing URL is treated like an empty one, and either case closes the screen before the
        // WebView is configured.
        if (url == null) {
            url = "";
        }
        boolean isEmpty = url.length() == 0;
        if (isEmpty) {
            finish();
            return;
        }

        getWebView().getSettings().setJavaScriptEnabled(true);
        // Lets an https page load http subresources.
        getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        getWebView().getSettings().setDatabaseEnabled(true);
        getWebView().getSettings().setLoadsImagesAutomatically(true);
        getWebView().getSettings().setSupportMultipleWindows(false);
        getWebView().getSettings().setBlockNetworkImage(false);
        getWebView().getSettings().setAllowFileAccess(true);
        getWebView().getSettings().setDomStorageEnabled(true);
        // Both clients are set before loadUrl, so they are in place for the first page load.
        getWebView().setWebViewClient(new StitchWebViewClient());
        getWebView().setWebChromeClient(new WebChromeClient());
        getWebView().loadUrl(url);

        ((MaterialBottomButton) this.saveButtonLazy.getValue()).setOnClickListener(
                new WebStitchClickListener(this, 0)
        );
        ((MaterialButton) this.markTopButtonLazy.getValue()).setOnClickListener(
                new WebStitchClickListener(this, 1)
        );
        ((MaterialButton) this.markBottomButtonLazy.getValue()).setOnClickListener(
                new WebStitchClickListener(this, 2)
        );
    }

    public final StitchWebView getWebView() {
        final Object value = this.webViewLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (StitchWebView) value;
    }

    @Override
    public final void onBackPressed() {
        // Back first navigates within the page history; only when no history is left does the
        // activity handle it.
        if (getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Enable WebView whole-document drawing to allow capturing full page content
        WebView.enableSlowWholeDocumentDraw();
        // enableSlowWholeDocumentDraw must run before any WebView is created, so it is called
        // ahead of super.onCreate.
        super.onCreate(savedInstanceState);
    }
}
