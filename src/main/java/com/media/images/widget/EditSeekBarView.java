/*
 * Combines a text label, a numeric text field and a Material slider in one horizontal row inflated
 * from a layout, with the label taken from the android:text attribute. The slider works in
 * fractions while callers see whole-number progress, so getProgress and setProgress scale by 100
 * in opposite directions, and slider changes go to a QualityChangeHandler built with this view.
 */
package com.media.images.widget;


import app.compress.ui.QualityChangeHandler;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

import com.media.images.R;

import listeners.ProgressChangeListener;

import app.settings.ValueFormatter;

public class EditSeekBarView extends LinearLayout {

    public final EditText input;
    public final TextView label;
    public final Slider slider;

    public ProgressChangeListener progressListener;
    /**
     * Label text from android:text; it stays null when no attributes are given or the attribute is
     * absent, and getText does not return it.
     */
    public String text;

    public EditSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.editSeekBarView);
            text = array.getString(R.styleable.editSeekBarView_android_text);
            // The maximum value attribute is read but not applied
            array.getInt(R.styleable.editSeekBarView_android_max, 100);
            array.recycle();
        }

        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_edit_seek_bar, this, true);
        input = findViewById(R.id.num_input);
        label = findViewById(R.id.text_label);
        slider = findViewById(R.id.slider);

        label.setText(text);
        slider.setLabelFormatter(new ValueFormatter(4));
        slider.addOnChangeListener(new QualityChangeHandler(2, this));
    }
    public void setOnProgressChangeListener(ProgressChangeListener listener) {
        this.progressListener = listener;
    }
    public int getProgress() {
        if (slider == null) return 0;
        // Truncates toward zero after scaling, so a slider value of 0.75 gives 75.
        return (int) (slider.getValue() * 100);
    }
    public String getText() {
        if (input == null) return "";
        return input.getText().toString();
    }
    public void setProgress(int progress) {
        if (slider != null) {
            // A progress of 40 becomes 0.4; the result must fit the slider's own range and step.
            slider.setValue(progress / 100.0f);
        }
    }
}
