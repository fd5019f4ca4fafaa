/*
 * Exercises the settings screen: its rows open the storage screen, a language dialog and the
 * privacy policy, and a restore from saved state builds no throwaway fragment. The preference
 * fragment is found in R.id.settings_container, and rows are looked up by keys held in string
 * resources. Started screens are read from the activity's shadow as intents.
 */
package com.belvetro.imagetojpg.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetro.imagetojpg.R;
import com.belvetro.imagetojpg.ui.WebActivity;
import com.hjq.language.MultiLanguages;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void rowsOpenStorageTheLanguageChoiceAndThePolicy() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) activity.getSupportFragmentManager()
                .findFragmentById(R.id.settings_container);

        settings.findPreference(activity.getString(R.string.pref_key_storage)).performClick();
        Intent storage = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsStorageActivity.class.getName(), storage.getComponent().getClassName());
        SettingsStorageActivity storageScreen = Robolectric.buildActivity(SettingsStorageActivity.class, storage).setup().get();
        // Idling lets the storage screen fill its list before its rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) storageScreen.findViewById(R.id.recycler_list)).getAdapter().getItemCount());

        settings.findPreference(activity.getString(R.string.pref_key_language)).performClick();
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog lists 11 languages; a click at position 3 selects the fourth, which the
        // assertion expects to be French.
        assertEquals(11, languages.getListView().getAdapter().getCount());
        languages.getListView().performItemClick(null, 3, 3);
        assertEquals("fr", MultiLanguages.getAppLanguage(activity).getLanguage());

        settings.findPreference(activity.getString(R.string.pref_key_privacy)).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), policy.getComponent().getClassName());
        // The policy page is a bundled asset, passed to the web screen as its "_data" extra.
        assertEquals("file:///android_asset/privacy_policy.html", policy.getStringExtra("_data"));
    }

    @Test
    public void aRecreatedScreenKeepsTheListItsManagerRestored() {
        // Every settings list created while the screen is rebuilt from its saved state is the one
        // it shows: none is built only to be replaced.
        Bundle state = new Bundle();
        // The first instance is set up and then saves its state into the bundle the second one
        // restores from.
        Robolectric.buildActivity(SettingsActivity.class).setup().saveInstanceState(state);
        ActivityController<SettingsActivity> again = Robolectric.buildActivity(SettingsActivity.class);
        List<Fragment> created = new ArrayList<>();
        // Callbacks are registered before setup, so each fragment created during the restore is
        // recorded; false limits the listener to this manager's own fragments, not nested ones.
        again.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                created.add(f);
            }
        }, false);
        again.setup(state);
        // An extra fragment created and then replaced would leave created longer than the
        // manager's current list.
        assertEquals(created, again.get().getSupportFragmentManager().getFragments());
    }
}
