/*
 * Shows a web page in a WebView. The URL and title arrive as the "_data" and "_title" intent
 * extras, and the page loads with JavaScript enabled. Back presses walk the WebView history before
 * the screen closes. The WebView comes from a lazy lookup, and every access goes through
 * getWebView, which throws if that lookup yields null.
 */
package com.belvetro.imagetojpg.ui;

import app.web.MailtoOverrideClient;
import app.web.ViewBinder;

import kotlin.jvm.internal.Intrinsics;

import base.BaseActivity;

import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvetro.imagetojpg.R;


import kotlin.Lazy;
import kotlin.LazyKt;

public final class WebActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    public final Lazy webViewHolder = LazyKt.lazy(new ViewBinder(this, 0));

    @Override
    public final int getLayoutId() {
        return R.layout.activity_web;
    }

    public final WebView getWebView() {
        Object value = this.webViewHolder.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (WebView) value;
    }

    @Override
    public final void initContent() {
        setupToolbar();
        final String url = getIntent().getStringExtra("_data");
        String title = getIntent().getStringExtra("_title");
        // A null or empty URL closes the activity before any WebView setup.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        setTitle(title);
        getWebView().setWebViewClient(new WebViewClient());
        getWebView().getSettings().setJavaScriptEnabled(true);
        // This client replaces the plain WebViewClient set two lines above, so it is the one in
        // effect when loadUrl runs.
        getWebView().setWebViewClient(new MailtoOverrideClient());
        getWebView().loadUrl(url);
    }

    @Override
    public final void onBackPressed() {
        if (getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            finish();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Any other item goes to the base handling. This id closes the screen at once and skips
        // the WebView history.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
}
