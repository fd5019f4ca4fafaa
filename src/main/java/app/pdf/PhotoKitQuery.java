/*
 * Looks up, on API 29 and later, MediaStore Downloads entries whose relative path contains
 * PhotoKit, and writes the first match's uri into a Ref shared with the caller. On older versions
 * or with no match, result keeps whatever it held.
 */
package app.pdf;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.os.Build;

import com.belvetro.imagetojpg.test.PdfTestActivity;

import model.ImageItem;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

import model.PublicFolder;

import query.MediaQuery;

import media.MediaStoreHelper;

import java.util.ArrayList;

public final class PhotoKitQuery extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PdfTestActivity activity;
    /**
     * Shared with the creator, which reads element after the lambda has run.
     */
    public final Ref.ObjectRef result;

    public PhotoKitQuery(PdfTestActivity activity, Ref.ObjectRef result, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each copy keeps the same activity and result, so every run writes to one shared Ref.
        return new PhotoKitQuery(activity, result, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A fresh instance is built through create() and run directly with Unit. The caller always
        // receives Unit, and the uri comes back only through result.
        PhotoKitQuery received = (PhotoKitQuery) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        received.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        // Rethrows if the resume value carries a failure, instead of starting the query.
        ResultKt.throwOnFailure(resumeValue);
        // The relative_path column used in the selection exists only from API 29.
        if (Build.VERSION.SDK_INT >= 29) {
            // LIKE with % on both sides matches PhotoKit anywhere in the path, for example
            // Download/PhotoKit/.
            String pattern = "%PhotoKit%";
            MediaQuery query = new MediaQuery(activity.getContentResolver());
            query.collection = MediaStoreHelper.downloadsUri;
            query.selection = "relative_path like ?";
            query.selectionArgs = new String[]{pattern};
            query.relativePath = MediaStoreHelper.getDirPath(PublicFolder.DOWNLOADS);
            ArrayList matches = query.query();
            // query runs on the calling thread and the first row of its result is taken, with no
            // ordering set here.
            if (!matches.isEmpty()) {
                ImageItem item = (ImageItem) matches.get(0);
                result.element = item.uri;
            }
        }
        return Unit.INSTANCE;
    }
}
