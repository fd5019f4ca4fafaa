package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import android.Manifest;
import android.app.Application;

import app.appinfo.PrefsUtils;
import mediastore.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The start command: starts an activity under Robolectric, the app's host here, the way the system
 * would, and renders what shows (the activity's window, and a dialog over it when one is open) to a
 * PNG whose path it prints. Not a test: the test run does not pick it up.
 *
 * The device's media store is the stand-in of stubs/; start.images (image files, or folders of
 * them, split by ',') are put into it, as a user's pictures, for the picker to show.
 *
 * System properties: start.activity (a class name; MainActivity by default); start.extras
 * (key=value pairs split by ';': a whole number is put as an int, the path of an existing file as
 * its media-store Uri, several paths split by '|' as a list of such Uris, anything else as a
 * string); start.tap (ids by name, clicked one after the other; an activity that a tap starts
 * shows next); start.agreed (false: the privacy consent is not given yet, so its dialog shows);
 * start.granted (false: the storage permission is not granted); start.out (the PNG's path).
 */
public final class Start {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.aClass(Screen.class));
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static String property(String name, String fallback) {
        String value = System.getProperty(name, "").trim();
        return value.isEmpty() ? fallback : value;
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void start() throws Exception {
            RuntimeEnvironment.setQualifiers("w360dp-h720dp");
            Application app = RuntimeEnvironment.getApplication();
            Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
            for (String path : property("start.images", "").split(",")) {
                File file = new File(path.trim());
                File[] files = file.isDirectory() ? file.listFiles() : new File[]{file};
                for (File image : files == null ? new File[0] : files) {
                    if (image.isFile()) {
                        MediaStoreProvider.addImage(app, image);
                    }
                }
            }
            if (!property("start.agreed", "true").equals("false")) {
                app.getSharedPreferences(PrefsUtils.getPrefsName(app), 0).edit().putBoolean("privacy_agree", true).commit();
            }
            if (!property("start.granted", "true").equals("false")) {
                Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            String name = property("start.activity", "com.belvetro.imagetojpg.MainActivity");
            Intent intent = new Intent(app, Class.forName(name));
            for (String pair : property("start.extras", "").split(";")) {
                if (pair.contains("=")) {
                    String key = pair.substring(0, pair.indexOf('=')).trim();
                    String value = pair.substring(pair.indexOf('=') + 1).trim();
                    if (value.matches("-?\\d+")) {
                        intent.putExtra(key, Integer.parseInt(value));
                    } else if (value.contains("|")) {
                        ArrayList<Uri> uris = new ArrayList<>();
                        for (String path : value.split("\\|")) {
                            uris.add(MediaStoreProvider.addImage(app, new File(path.trim())));
                        }
                        intent.putParcelableArrayListExtra(key, uris);
                    } else if (new File(value).isFile()) {
                        intent.putExtra(key, MediaStoreProvider.addImage(app, new File(value)));
                    } else {
                        intent.putExtra(key, value);
                    }
                }
            }
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                    .setup().get();
            settle();
            for (String id : property("start.tap", "").split(",")) {
                if (!id.isBlank()) {
                    int resId = activity.getResources().getIdentifier(id.trim(), "id", activity.getPackageName());
                    activity.findViewById(resId).performClick();
                    settle();
                    Intent started = Shadows.shadowOf(app).getNextStartedActivity();
                    if (started != null && started.getComponent() != null) {
                        Class<? extends Activity> next = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                        activity = Robolectric.buildActivity(next, started).setup().get();
                        settle();
                    }
                }
            }
            File out = new File(property("start.out", "target/start.png")).getAbsoluteFile();
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                render(activity).compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println(out);
        }

        /** Lets three seconds of the app's time pass, and its background work (the picker's loading) end. */
        private static void settle() throws InterruptedException {
            for (int i = 0; i < 60; i++) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
        }

        private static Bitmap render(Activity activity) {
            View window = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            window.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View view = dialog.getWindow().getDecorView();
                canvas.drawColor(Color.argb(120, 0, 0, 0));
                canvas.save();
                canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
                view.draw(canvas);
                canvas.restore();
            }
            return bitmap;
        }
    }
}
