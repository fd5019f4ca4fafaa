/*
 * Looks up one view of WebStitchIntroActivity by index each time invoke() runs, so a caller can
 * defer the lookup until the layout is set. Before setContentView, findViewById returns null.
 * Branches that cast also check the view's type at lookup, and a different widget under that id
 * throws ClassCastException. Any index outside 0 to 7, negatives included, returns the field's
 * layout.
 */
package webstitch;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.media.images.R;
import com.media.images.features.stitch.web.WebStitchIntroActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy lookup of WebStitchIntroActivity's views: 0 the paste chip, 1 the next button, 2 to 6 the
 * "https://", "http://", "www.", ".com" and "/" chips, 7 the address field, anything else the
 * field's layout.
 */
public final class IntroViewBinder extends Lambda implements Function0 {
    public final WebStitchIntroActivity activity;
    public final int index;

    public IntroViewBinder(WebStitchIntroActivity activity, int index) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return activity.findViewById(R.id.chipPaste);
            case 1:
                return (MaterialButton) activity.findViewById(R.id.btnWebNext);
            case 2:
                return activity.findViewById(R.id.chipHttps);
            case 3:
                return activity.findViewById(R.id.chipHttp);
            case 4:
                return activity.findViewById(R.id.chipWww);
            case 5:
                return activity.findViewById(R.id.chipCom);
            case 6:
                return activity.findViewById(R.id.chipSlash);
            case 7:
                return (TextInputEditText) activity.findViewById(R.id.edtWebUrl);
            default:
                return (TextInputLayout) activity.findViewById(R.id.tilWebUrl);
        }
    }
}
