/*
 * Suspend lambda that copies a cropped image into the media store, in the folder MediaStoreHelper
 * gives for DCIM. It resolves the output uri to a file path and reads the image's size and EXIF
 * rotation. It then passes these and a stream of the file to MediaStoreHelper.insertImage. The
 * coroutine's result is the inserted uri, or null when the output uri is null, the file does not
 * exist, or the file cannot be opened.
 */
package app.mediainfo;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import kotlin.jvm.functions.Function2;
import logging.AppLog;
import media.MediaStoreHelper;
import model.PublicFolder;
import imageinfo.ImageInfoReader;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import com.media.images.ui.CropActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class SaveCroppedImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri outputUri;

    public SaveCroppedImageCoroutine(CropActivity cropActivity, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.activity = cropActivity;
        this.outputUri = uri;
    }

    /**
     * Builds a fresh instance with the same activity and uri for each coroutine start; the scope
     * argument is not stored.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new SaveCroppedImageCoroutine(activity, outputUri, continuation);
    }

    /**
     * Runs the lambda directly: it creates a new instance bound to the completion and calls
     * invokeSuspend with Unit.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveCroppedImageCoroutine) create((CoroutineScope) scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value passed in is a failure result; no suspension point follows, so the
        // body runs straight through.
        ResultKt.throwOnFailure(result);
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "activity");
        Uri uri = this.outputUri;
        Uri savedUri = null;
        if (uri == null) {
            AppLog.debug("UCrop failed: output uri is empty.");
        } else {
            AppLog.debug("UCrop success: output uri: " + uri);
            String path = ImageInfoReader.getPath(context, uri);
            if (path == null) {
                // A null path becomes an empty path, which does not exist as a file and so takes
                // the warning branch below.
                path = "";
            }
            AppLog.debug("UCrop success: output file path: ".concat(path));
            File file = new File(path);
            if (file.exists()) {
                String folderPath = MediaStoreHelper.getDirPath(PublicFolder.DCIM);
                Intrinsics.checkNotNullParameter(folderPath, "folderPath");
                Context resolverContext = context;
                ContentResolver contentResolver = resolverContext.getContentResolver();
                String filename = TextUtils.isEmpty("") ? file.getName() : "";
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the dimensions are decoded, so no pixel memory is allocated for the bitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                int imageWidth = options.outWidth;
                int imageHeight = options.outHeight;
                String filePath = file.getAbsolutePath();
                int rotation = 0;
                try {
                    // Missing orientation tags read as 1. Only the values 3, 6 and 8 map to a
                    // rotation, for example 6 gives 90, and every other value, mirrored ones
                    // included, leaves 0.
                    int orientation = new ExifInterface(filePath).getAttributeInt("Orientation", 1);
                    if (orientation != 3) {
                        if (orientation != 6) {
                            if (orientation == 8) {
                                rotation = 270;
                            }

                        } else {
                            rotation = 90;
                        }
                    } else {
                        rotation = 180;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    Intrinsics.checkNotNull(filename);
                    // If the file cannot be opened, savedUri stays null and null is returned.
                    savedUri = MediaStoreHelper.insertImage(contentResolver, fileInputStream, folderPath, filename, imageWidth, imageHeight, rotation);
                } catch (FileNotFoundException notFound) {
                    notFound.printStackTrace();
                }
                return savedUri;
            } else {
                AppLog.warn("UCrop failed: output file not exists: ".concat(path));
            }
        }


        return savedUri;
    }

    public final CropActivity activity;
}
