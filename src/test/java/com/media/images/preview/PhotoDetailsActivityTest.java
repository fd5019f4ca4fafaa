/*
 * Tests PhotoDetailsActivity as the target of a share. It writes a JPEG into the cache directory,
 * tags it with make, orientation and GPS EXIF, and adds it to the fake media store. It then sends
 * an ACTION_SEND intent limited to this package. It checks that this intent resolves to the
 * activity and that the dimensions, EXIF and GPS sections show the written values. Finally it
 * checks that clicking the view behind closeView starts a geo: intent.
 */
package com.media.images.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import media.MediaTestSupport;
import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailsActivityTest {
    /**
     * Joins the text of every TextView in depth-first order, each followed by "|". This lets a
     * label and its value be matched together, as in "Orientation|Normal|". Views that are neither
     * TextViews nor groups add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void aSharedPhotoShowsItsSizeExifAndPlaceOnTheMap() throws Exception {
        MediaTestSupport.registerStore();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gps.jpg");
        Files.write(file.toPath(), MediaTestSupport.jpeg(MediaTestSupport.picture(40, 30)));
        // The EXIF tags are written into the file after the JPEG bytes and saved in place, and all
        // of this happens before addImage. This way the stored image already carries them.
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_MAKE, "Maker");
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "1");
        exif.setLatLong(48.85837, 2.29448);
        exif.saveAttributes();
        Uri uri = MediaStoreProvider.addImage(RuntimeEnvironment.getApplication(), file);

        // Setting the package limits resolution to this app, so the assertion below tests its own
        // manifest filter.
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(PhotoDetailsActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(share, 0).activityInfo.name);
        PhotoDetailsActivity activity = Robolectric.buildActivity(PhotoDetailsActivity.class, share).setup().get();

        assertEquals("40x30", ((TextView) activity.dimensionsView$delegate.getValue()).getText().toString());
        assertTrue(texts((View) activity.exifLayout$delegate.getValue()).contains("Maker"));
        // Orientation 1 is the upright picture.
        assertTrue(texts((View) activity.exifLayout$delegate.getValue()).contains("Orientation|Normal|"));
        // The latitude is expected formatted to five decimal places, using the JVM's default
        // locale, the same way the activity is expected to show it.
        assertTrue(texts((View) activity.gpsLayout$delegate.getValue()).contains(String.format("%.5f", 48.85837)));
        ((View) activity.closeView$delegate.getValue()).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        // The data string is the failure message. Only the prefix "geo:48.85" is matched, so small
        // rounding of the latitude still passes.
        assertTrue(map.getDataString(), map.getDataString().startsWith("geo:48.85"));
    }
}
