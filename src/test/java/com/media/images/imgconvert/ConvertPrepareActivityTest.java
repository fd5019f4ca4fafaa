package com.media.images.imgconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;

import com.belvetro.imagetojpg.R;
import com.google.android.material.chip.Chip;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import media.MediaTestSupport;

@RunWith(RobolectricTestRunner.class)
public class ConvertPrepareActivityTest {
    @Test
    public void picksFlowThroughTheFormatChoiceIntoPngFiles() throws Exception {
        MediaTestSupport.registerStore();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        byte[] jpeg = MediaTestSupport.jpeg(MediaTestSupport.picture(40, 30));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            LocalMedia media = new LocalMedia();
            media.setPath(MediaTestSupport.insertSource(resolver, jpeg, name, 40, 30).toString());
            picked.add(media);
        }
        ConvertPrepareActivity prepare = Robolectric.buildActivity(ConvertPrepareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConvertPrepareActivity.class).putParcelableArrayListExtra("_data", picked)).setup().get();
        assertEquals(2, prepare.imageAdapter.getItemCount());
        prepare.submitButton.performClick();

        Intent toConfig = shadowOf(prepare).getNextStartedActivity();
        ConvertConfigActivity config = Robolectric.buildActivity(ConvertConfigActivity.class, toConfig).setup().get();
        ((Chip) config.getChipGroup().getChildAt(1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        config.getFilenameInput().setText("out");
        config.findViewById(R.id.convert_save_button).performClick();

        Intent toResult = shadowOf(config).getNextStartedActivity();
        ConvertResultActivity result = Robolectric.buildActivity(ConvertResultActivity.class, toResult).setup().get();
        MediaTestSupport.waitUntil(() -> result.resultInfo != null);
        assertNotNull(result.resultInfo);
        assertEquals(2, result.resultInfo.uris.size());
        assertEquals("image/png", resolver.getType(result.resultInfo.uris.get(0)));
    }
}
