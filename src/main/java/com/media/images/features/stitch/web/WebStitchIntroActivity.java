/*
 * Collects a web address for stitching. Chips for common URL fragments, a paste chip and a next
 * button each get a WebStitchIntroClickListener with its own index from 0 to 6. insertText is the
 * helper that appends a fragment to the trimmed contents of the URL field and moves the cursor to
 * the end.
 */
package com.media.images.features.stitch.web;

import kotlin.jvm.internal.Intrinsics;

import base.BaseActivity;

import kotlin.text.StringsKt;

import webstitch.IntroViewBinder;
import app.stitch.web.WebStitchIntroClickListener;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.media.images.R;

import kotlin.Lazy;
import kotlin.LazyKt;

import text.StringUtils;

// 网页截图拼接引导页
public final class WebStitchIntroActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public final Lazy httpsChipLazy = LazyKt.lazy(new IntroViewBinder(this, 2));
    public final Lazy httpChipLazy = LazyKt.lazy(new IntroViewBinder(this, 3));
    public final Lazy wwwChipLazy = LazyKt.lazy(new IntroViewBinder(this, 4));
    public final Lazy comChipLazy = LazyKt.lazy(new IntroViewBinder(this, 5));
    public final Lazy slashChipLazy = LazyKt.lazy(new IntroViewBinder(this, 6));
    public final Lazy nextButtonLazy = LazyKt.lazy(new IntroViewBinder(this, 1));
    public final Lazy urlFieldLazy = LazyKt.lazy(new IntroViewBinder(this, 7));
    /**
     * Assigned in the constructor, which runs after the field initializers above, so every lazy
     * exists before initContent reads them.
     */
    public final Lazy pasteChipLazy;

    public WebStitchIntroActivity() {
        new IntroViewBinder(this, 8);
        pasteChipLazy = LazyKt.lazy(new IntroViewBinder(this, 0));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_web_stitch_intro;
    }

    @Override
    public final void initContent() {
        setupToolbar();
        setTitle("");

        ((View) this.httpsChipLazy.getValue()).setOnClickListener(
                new WebStitchIntroClickListener(this, 0)
        );
        ((View) this.httpChipLazy.getValue()).setOnClickListener(
                new WebStitchIntroClickListener(this, 1)
        );

        // www chip listener
        ((View) this.wwwChipLazy.getValue()).setOnClickListener(
                new WebStitchIntroClickListener(this, 2)
        );

        // com chip listener
        ((View) this.comChipLazy.getValue()).setOnClickListener(
                new WebStitchIntroClickListener(this, 3)
        );

        // slash chip listener
        ((View) this.slashChipLazy.getValue()).setOnClickListener(
                new WebStitchIntroClickListener(this, 4)
        );

        // paste chip listener
        ((View) this.pasteChipLazy.getValue()).setOnClickListener(
                new WebStitchIntroClickListener(this, 5)
        );

        // next button listener
        ((MaterialButton) this.nextButtonLazy.getValue()).setOnClickListener(
                new WebStitchIntroClickListener(this, 6)
        );
    }

    public final void insertText(String insertText) {
        // 获取当前输入框内容并追加文本
        final String currentText = StringUtils.concat(StringsKt.trim((CharSequence) String.valueOf(this.getUrlInput().getText())).toString(), insertText);
        this.getUrlInput().setText(currentText);
        // 移动光标到最后
        this.getUrlInput().setSelection(currentText.length());
    }

    /**
     * The field is looked up once through urlFieldLazy and cast to TextInputEditText.
     */
    public final TextInputEditText getUrlInput() {
        Object value = this.urlFieldLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (TextInputEditText) value;
    }
}
