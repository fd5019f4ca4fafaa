/*
 * Tests the web-page capture flow. The intro screen turns a typed address into an intent for
 * WebStitchActivity, which saves the page and opens the long-image preview. The first test runs
 * both steps, polling the main looper while saving completes and reading the saved image back from
 * the test media store. The second checks that text without a scheme or www prefix starts nothing.
 */
package com.media.images.features.stitch.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import com.media.images.R;
import com.media.images.features.stitch.LongImagePreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class WebStitchActivityTest {

    @Before
    public void registerMediaStore() {
        // Registered before each test so the captured image's URI can be opened through the
        // content resolver.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }


    @Test
    public void typedAddressIsCapturedAndOpenedAsALongImage() throws Exception {
        WebStitchIntroActivity intro = Robolectric.buildActivity(WebStitchIntroActivity.class).setup().get();
        intro.findViewById(R.id.chipWww).performClick();
        intro.getUrlInput().append("example.com");
        intro.findViewById(R.id.btnWebNext).performClick();
        Intent open = shadowOf(intro).getNextStartedActivity();
        assertEquals(WebStitchActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://www.example.com", open.getStringExtra("_data"));

        WebStitchActivity activity = Robolectric.buildActivity(WebStitchActivity.class, open).setup().get();
        // Only the top is marked, below the page's start: no crop range, so the whole page is saved.
        activity.getWebView().scrollTo(0, 40);
        activity.findViewById(R.id.btnShotTop).performClick();
        activity.findViewById(R.id.btn_action).performClick();
        Intent preview = null;
        // Up to 100 polls at 50 ms. Each pass idles the main looper so the finished capture can
        // start the preview.
        for (int i = 0; i < 100 && preview == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            preview = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the capture was not opened", preview);
        assertEquals(LongImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        Uri uri = preview.getParcelableExtra("_data");
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            Bitmap saved = BitmapFactory.decodeStream(in);
            assertNotNull(saved);
            // Only a non-zero size is checked, not the page content.
            assertTrue(saved.getWidth() > 0 && saved.getHeight() > 0);
        }
    }

    @Test
    public void addressWithoutSchemeOrWwwIsRefused() {
        WebStitchIntroActivity intro = Robolectric.buildActivity(WebStitchIntroActivity.class).setup().get();
        intro.getUrlInput().setText("not a url");
        intro.findViewById(R.id.btnWebNext).performClick();
        // A refused address starts no activity, so the shadow has no started intent.
        assertEquals(null, shadowOf(intro).getNextStartedActivity());
    }
}
