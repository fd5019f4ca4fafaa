/*
 * Runs as a coroutine body that dismisses a dialog and then either opens LongImagePreviewActivity
 * on the given URI or, when the URI is null, shows a fixed failure toast. create copies the
 * captured dialog, URI and activity into a fresh instance for each start. invoke runs that
 * instance's body straight through, since the body never suspends.
 */
package app.stitch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.media.images.features.stitch.LongImagePreviewActivity;
import com.media.images.features.stitch.movie.MovieStitch2Activity;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.mediainfo.ScaledWidthDialog;
import logging.AppLog;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewOpenLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ScaledWidthDialog dialog;
   public final Uri uri;
   public final MovieStitch2Activity activity;

   public PreviewOpenLambda(ScaledWidthDialog dialog, Uri uri, MovieStitch2Activity activity, Continuation continuation) {
      super(2, continuation);
      this.dialog = dialog;
      this.uri = uri;
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      Uri uri = this.uri;
      MovieStitch2Activity activity = this.activity;
      return new PreviewOpenLambda(dialog, uri, activity, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // A new instance is built for each call, so each run holds its own continuation.
      PreviewOpenLambda lambda = (PreviewOpenLambda) create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      // Rethrows if the coroutine resumed with a failure, so nothing below runs.
      ResultKt.throwOnFailure(outcome);
      // The dialog closes in both outcomes.
      dialog.dismiss();
      Activity activity = this.activity;
      Uri uri = this.uri;
      if (uri == null) {
         String message;
         // The toast appears only on the main thread with a non-null activity; otherwise only a
         // warning is logged.
         if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            message = "showToast failed: current is NOT main thread";
            AppLog.warn(message);
         } else if (activity == null) {
            message = "showToast failed: context is NULL";
            AppLog.warn(message);
         } else if (!TextUtils.isEmpty("保存失败")) {
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
         } else {
            message = "showToast failed: message is empty";
            AppLog.warn(message);
         }
      } else {
         Intrinsics.checkNotNullParameter(activity, "activity");
         Intent intent = new Intent(activity, LongImagePreviewActivity.class);
         // The URI travels in the "_data" extra as a Parcelable.
         intent.putExtra("_data", uri);
         activity.startActivity(intent);
      }
      return Unit.INSTANCE;
   }
}
