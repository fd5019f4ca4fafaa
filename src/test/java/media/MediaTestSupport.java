package media;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import mediastore.MediaStoreProvider;

/** Shared by the media jobs' tests: a media store, source images in it, and its saved outputs. */
public final class MediaTestSupport {
    private MediaTestSupport() {
    }

    public static void registerStore() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** A w x h picture, red left half and blue right half. */
    public static Bitmap picture(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, w / 2f, h, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(w / 2f, 0, w, h, paint);
        return bitmap;
    }

    public static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** Puts bytes in the store as a camera picture (outside the app's folder). */
    public static Uri insertSource(ContentResolver resolver, byte[] bytes, String name, int w, int h) {
        return MediaStoreHelper.insertImage(resolver, new ByteArrayInputStream(bytes), "DCIM/Camera/", name, w, h, 0);
    }

    /** The app's saved images: rows whose folder contains PhotoKit. */
    public static List<Uri> outputs(ContentResolver resolver) {
        List<Uri> uris = new ArrayList<>();
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"},
                "relative_path like ?", new String[]{"%PhotoKit%"}, "_id")) {
            while (cursor != null && cursor.moveToNext()) {
                uris.add(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getLong(0))));
            }
        }
        return uris;
    }

    /** An intent as another activity gets it on a device: a copy through a Parcel. */
    public static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(MediaTestSupport.class.getClassLoader());
        return copy;
    }

    /** Waits (as waitUntil) for the activity to start another one and returns its intent, or null. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Runs the main looper until done, giving background work (IO dispatcher, AsyncTask) time. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
