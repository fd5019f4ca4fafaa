/*
 * Looks up one view of the conversion settings screen, chosen by an index fixed at construction.
 * Each call to invoke runs findViewById again rather than caching the result.
 */
package app.convert.coroutines;

import com.media.images.R;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;
import com.media.images.imgconvert.ConvertConfigActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigViewLookup extends Lambda implements Function0 {
    /**
     * Selects the view: 0 save button, 1 name input, 2 format chips, 3 color swatch, 4 quality
     * slider; any other value gives the quality label.
     */
    public final int index;
    public final ConvertConfigActivity activity;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return (MaterialButton) this.activity.findViewById(R.id.convert_save_button);
            case 1:
                return (EditText) this.activity.findViewById(R.id.convert_name_input);
            case 2:
                return (ChipGroup) this.activity.findViewById(R.id.convert_format_chips);
            case 3:
                // The color swatch is returned as a plain View without a cast.
                return this.activity.findViewById(R.id.convert_color_view);
            case 4:
                return (Slider) this.activity.findViewById(R.id.convert_quality_slider);
            default:
                return (TextView) this.activity.findViewById(R.id.convert_quality_label);
        }
    }

    public ConfigViewLookup(ConvertConfigActivity convertConfigActivity, int viewIndex) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.index = viewIndex;
        this.activity = convertConfigActivity;
    }
}
