package base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belvetro.imagetojpg.MainActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * App-wide actions of the result screens, made once on first use: open a PDF in the app's viewer,
 * and go back to the main screen.
 */
public final class AppServices {
    public static final Lazy serviceLazy = LazyKt.lazy(new Function0<AppServices>() {
        @Override
        public AppServices invoke() {
            return new AppServices();
        }
    });
    public static final Lazy instanceHolder = serviceLazy;
    public static final Lazy viewer = serviceLazy;

    public static AppServices get() {
        return (AppServices) serviceLazy.getValue();
    }

    /**
     * Shows the PDF at uri in the app's PDF viewer.
     */
    public final void openPdf(Activity activity, Uri uri) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.media.pdfview.PdfRendererActivity");
        intent.putExtra("PDF_URI", uri);
        activity.startActivity(intent);
    }

    /**
     * Closes the screens above the main screen and shows it again.
     */
    public final void backToHome(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
