/*
 * A test screen that uses the activity_test layout and, in initContent, attaches a ClickHandler to
 * a MaterialButton. Views are reached through Lazy wrappers around ViewFinder, so each lookup runs
 * on its first getValue call and is then cached.
 */
package com.belvetro.imagetojpg.test;

import app.pdf.ClickHandler;
import app.pdf.ViewFinder;

import kotlin.jvm.internal.Intrinsics;

import base.BaseActivity;

import com.google.android.material.button.MaterialButton;
import com.belvetro.imagetojpg.R;


import kotlin.Lazy;
import kotlin.LazyKt;

public final class PdfTestActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * This value is resolved when initContent first reads it, and the cast there needs it to be a
     * MaterialButton.
     */
    public final Lazy button = LazyKt.lazy(new ViewFinder(this, 0));
    public final Lazy secondaryView = LazyKt.lazy(new ViewFinder(this, 1));

    @Override
    public final int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public final void initContent() {
        Object value = this.button.getValue();
        // This throws if the lookup produced null, so a missing button fails here rather than at
        // setOnClickListener.
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        ((MaterialButton) value).setOnClickListener(new ClickHandler(0, this));
    }
}
