/*
 * Robolectric tests of picking images for the main screen's tools. setUp registers
 * MediaStoreProvider under the media authority and sets privacy_agree in the app's preferences. It
 * also adds two 40 by 30 PNGs, one red and one blue, whose URIs fill images. A test opens the
 * tools tab and taps a tool row, then checks the picker launch and feeds a result through the
 * picker's registered callback, or calls the app's result listener directly. Each step idles the
 * main looper for a second, so posted work and started activities are recorded before the asserts
 * read them.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetro.imagetojpg.MainActivity;
import com.belvetro.imagetojpg.R;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.media.images.features.compare.TwoImagesCompareActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.appinfo.PrefsUtils;
import app.media.metadata.ToolPickResultListener;
import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
// Tall enough for all nine tool rows to be laid out.
@Config(qualifiers = "w360dp-h1000dp")
public class PickImagesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private final ArrayList<Uri> images = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The picker keeps its settings in a static queue; each test starts from none.
        SelectorProviders.getInstance().reset();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // commit() writes synchronously, so the flag is stored before any activity starts and
        // reads it.
        app.getSharedPreferences(PrefsUtils.getPrefsName(app), 0).edit().putBoolean("privacy_agree", true).commit();
        for (int i = 0; i < 2; i++) {
            File file = folder.newFile("picked" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(i == 0 ? Color.RED : Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            images.add(MediaStoreProvider.addImage(app, file));
        }
    }

    private MainActivity startOnTools() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The looper idle after the click lets the tools page and its list be built before rows
        // are looked up.
        activity.findViewById(R.id.nav_tools).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    private static void tapTool(MainActivity activity, int position) {
        RecyclerView tools = activity.findViewById(R.id.recycler_list);
        // A row that is not laid out has no view, and this line would then throw.
        tools.getLayoutManager().findViewByPosition(position).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** What the picker hands back when the user picks these images. */
    private void pick(int count) {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            LocalMedia media = LocalMedia.create();
            media.setPath(images.get(i).toString());
            media.setMimeType("image/png");
            picked.add(media);
        }
        // This calls the listener the app set in the picker's shared config, as the picker would
        // after a real selection.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void compareGetsBothPickedImages() {
        // With both read permissions granted, the tap goes straight to the picker rather than the
        // explanation dialog checked in the last test.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        MainActivity activity = startOnTools();
        // 106, compare, is the sixth tool.
        tapTool(activity, 5);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertNotNull(picker);
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib"));
        assertEquals(10, SelectorProviders.getInstance().getSelectorConfig().maxSelectNum);

        pick(2);
        Intent compare = shadowOf(activity).getNextStartedActivity();
        assertEquals(TwoImagesCompareActivity.class.getName(), compare.getComponent().getClassName());
        // The first picked image goes under _data and the second under _data_2, in pick order.
        assertEquals(images.get(0), compare.getParcelableExtra("_data"));
        assertEquals(images.get(1), compare.getParcelableExtra("_data_2"));
    }

    @Test
    public void oneImageIsTooFewForALongImage() {
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        MainActivity activity = startOnTools();
        // 107, long image: the picker's result for it with one image. (The picker itself ignores
        // a second opening within a moment of the first, so this test hands the result straight
        // to the app's callback.)
        activity.getNavigationState().setActionId(107);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        LocalMedia media = LocalMedia.create();
        media.setPath(images.get(0).toString());
        media.setMimeType("image/png");
        picked.add(media);
        // The listener gets the navigation state, so the action set just above must be in place
        // before it is called.
        new ToolPickResultListener(activity.getNavigationState()).onResult(picked);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("至少需要两张图片才能拼接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionTheExplanationShowsFirst() {
        // No permissions are granted here, so the tap must stop at the explanation dialog.
        MainActivity activity = startOnTools();
        tapTool(activity, 5);
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog);
        assertTrue(dialog.isShowing());
        // The action waits for the grant.
        assertEquals(106, activity.getNavigationState().action);

        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button leads to the permission request, and the looper idle lets it run
        // before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
    }
}
