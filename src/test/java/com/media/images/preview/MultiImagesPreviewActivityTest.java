/*
 * Tests MultiImagesPreviewActivity under Robolectric with two rows in the fake media store that
 * both hold the same JPEG. It checks that the page counter follows the pager and that the share
 * chooser carries the current page's Uri. It also checks that the info action opens a dialog, and
 * that deleting the last page and then tapping info leaves one Uri. The main looper is idled after
 * each page change so that the pager's posted callbacks update the counter before it is read.
 */
package com.media.images.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import media.MediaTestSupport;

@RunWith(RobolectricTestRunner.class)
public class MultiImagesPreviewActivityTest {
    @Test
    public void pagesCountAndShareTheCurrentImage() throws Exception {
        // The store provider has to be registered before insertSource writes rows, or the resolver
        // has nothing to insert into.
        MediaTestSupport.registerStore();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        byte[] jpeg = MediaTestSupport.jpeg(MediaTestSupport.picture(40, 30));
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(MediaTestSupport.insertSource(resolver, jpeg, "a.jpg", 40, 30));
        uris.add(MediaTestSupport.insertSource(resolver, jpeg, "b.jpg", 40, 30));
        // Position 1 is the second Uri in the zero-based list, so the counter should read 2/2 and
        // sharing should send uris.get(1).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImagesPreviewActivity.class)
                .putParcelableArrayListExtra("_data_list", uris).putExtra("_position", 1).putExtra("_delete", true);
        MultiImagesPreviewActivity activity = Robolectric.buildActivity(MultiImagesPreviewActivity.class, intent).setup().get();
        // Advances 100 ms of looper time so the work the activity posted during setup runs before
        // the counter is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The field ending in $delegate backs a Kotlin delegated property, and getValue() returns
        // the view it holds.
        TextView counter = (TextView) activity.counterView$delegate.getValue();
        assertEquals("2/2", counter.getText().toString());

        ((android.view.View) activity.shareLayout$delegate.getValue()).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser that wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uris.get(1), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Passing false switches pages without animation, but the counter still updates only after
        // the looper is idled.
        activity.getViewPager().setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("1/2", counter.getText().toString());
        ((android.view.View) activity.infoLayout$delegate.getValue()).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Info tapped right after the last page is deleted, before the pager leaves that page.
        activity.getViewPager().setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((android.view.View) activity.deleteLayout$delegate.getValue()).performClick();
        ((android.view.View) activity.infoLayout$delegate.getValue()).performClick();
        // After one of the two Uris is deleted, one remains. Reaching this line also shows that
        // the info tap made right after the delete did not throw.
        assertEquals(1, activity.imageUris.size());
    }
}
