/*
 * Wraps a MaterialButton, inflated from a layout, in a card whose corner shape comes from a style
 * resource and whose content is clipped to that outline once inflation finishes. The button
 * caption comes from android:text, and clicks on the inner button go to a ViewClickListener built
 * with this card.
 */
package com.media.images.widget;


import app.permission.ViewClickListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.media.images.R;

import com.google.android.material.shape.ShapeAppearanceModel;

public class MaterialBottomButton extends MaterialCardView {

    public String text = "";
    /**
     * Listener last passed to setOnClickListener, kept in addition to registering it on the card.
     */
    public OnClickListener clickListener;

    public MaterialBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs, 2130969372);

        if (attrs != null) {
            TypedArray array = null;
            try {
                array = context.obtainStyledAttributes(attrs, R.styleable.materialBottomButton, 2130969372, 0);
                // getString returns null when the attribute is absent, replacing the empty
                // default; if reading throws, the trace is printed and the default stays.
                text = array.getString(R.styleable.materialBottomButton_android_text);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (array != null) {
                    try {
                        array.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        LayoutInflater.from(context).inflate(R.layout.layout_material_bottom_button, this, true);

        setShapeAppearanceModel(ShapeAppearanceModel.builder(context, 0, R.style.StitchBottomButtonShape).build());

        MaterialButton button = findViewById(R.id.btn_action);
        button.setOnClickListener(new ViewClickListener(
                8, this));
        button.setText(text);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Clips the children to the card's rounded outline.
        setClipToOutline(true);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        this.clickListener = l;
    }
}
