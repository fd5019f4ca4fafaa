/*
 * Quality page: a slider wired to a kind-0 QualityChangeHandler, which writes the derived quality
 * into this fragment's quality field and its text field.
 */
package app.compress.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.slider.Slider;
import com.media.images.R;

public class QualityFragment extends BaseFragment {
    public EditText editText;
    public long quality;
    public Slider slider;

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        int layout = R.layout.fragment_quality;
        View view = inflater.inflate(layout, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int inputId = R.id.input;
        // Views are looked up before the handler is attached, because the handler writes to
        // editText on every slider change.
        this.editText = (EditText) view.findViewById(inputId);
        int sliderId = R.id.slider;
        this.slider = (Slider) view.findViewById(sliderId);
        // The handler is added before setValue, so a change callback from that call already
        // reaches this fragment.
        final QualityChangeHandler changeHandler = new QualityChangeHandler(0, this);
        this.slider.addOnChangeListener(changeHandler);
        this.quality = 500;
        // Slider position that the change handler maps back to a quality of 500
        float position = 452L / 2000.0F;
        this.slider.setValue(position);
    }
}
