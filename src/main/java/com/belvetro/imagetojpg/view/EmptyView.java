/*
 * A placeholder view that inflates layout_empty_view into itself and keeps its icon and text
 * children in fields for callers to fill.
 */
package com.belvetro.imagetojpg.view;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.belvetro.imagetojpg.R;

public final class EmptyView extends FrameLayout {
    public final View iconView;
    public final View textView;

    public EmptyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with this view as root makes the layout's views its children, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this);
        this.iconView = findViewById(R.id.icon_image_view);
        this.textView = findViewById(R.id.text_view);
    }
}
