/*
 * Drives MainActivity under Robolectric through its home page, its tools tab, the consent dialog
 * and the settings menu entry. Consent is a boolean under "privacy_agree" in the app's own
 * SharedPreferences, which tests set before building the activity or read after a tap. The consent
 * check shows its dialog only after a delay, so tests idle the main looper before looking for one.
 * Started screens are read from the activity's shadow as intents rather than launched.
 */
package com.belvetro.imagetojpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetro.imagetojpg.ui.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.appinfo.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Opens the same preferences file the app reads, named by PrefsUtils for this application;
     * mode 0 is Context.MODE_PRIVATE.
     */
    private static SharedPreferences prefs() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(PrefsUtils.getPrefsName(app), 0);
    }

    @Test
    public void startsOnHomeAndTheToolsTabListsNineTools() {
        // commit writes before returning, so the flag is stored before setup lets the activity
        // check it.
        prefs().edit().putBoolean("privacy_agree", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling a full second runs the delayed consent check, which here must find consent and
        // show nothing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(0, activity.getViewPager().getCurrentItem());
        assertTrue(activity.findViewById(R.id.primary_card).isShown());
        // Consent was given: no dialog after the half second.
        assertNull(ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.nav_tools).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The tools tab is page 1 of the pager; the idle above lets the page switch and the list
        // layout finish.
        assertEquals(1, activity.getViewPager().getCurrentItem());
        RecyclerView tools = activity.findViewById(R.id.recycler_list);
        assertEquals(9, tools.getAdapter().getItemCount());
        // findViewByPosition only finds laid-out children, so this is the first tool row as shown
        // on screen.
        View first = tools.getLayoutManager().findViewByPosition(0);
        assertEquals(activity.getString(R.string.tool_crop_title), ((TextView) first.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void firstStartShowsTheConsentDialogAndAgreeingStoresIt() {
        // No flag is written in this test, so the stored value reads as false until the agree
        // button is tapped.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Showing the dialog by itself stores nothing.
        assertFalse(prefs().getBoolean("privacy_agree", false));

        dialog.findViewById(R.id.privacy_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("privacy_agree", false));
    }

    @Test
    public void aToolTapBeforeConsentShowsTheConsentDialogAgain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_disagree).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With consent refused, the tap shows the dialog again in place of opening the tool: no
        // activity starts and the flag stays false.
        activity.findViewById(R.id.primary_card).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(prefs().getBoolean("privacy_agree", false));
    }

    @Test
    public void theSettingsItemOpensSettings() {
        prefs().edit().putBoolean("privacy_agree", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A true result means the activity handled the settings item itself.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        // Building the screen from the captured intent checks that it places its settings fragment
        // in the container.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        assertNotNull(settings.getSupportFragmentManager().findFragmentById(R.id.settings_container));
    }
}
