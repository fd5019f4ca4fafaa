/*
 * Hosts the settings screen. It sets the title and toolbar, then places one SettingsFragment into
 * settings_container through the support fragment manager.
 */
package com.belvetro.imagetojpg.ui.settings;

import app.settings.SettingsFragment;

import base.BaseActivity;

import androidx.fragment.app.FragmentManager;

import com.belvetro.imagetojpg.R;

public final class SettingsActivity extends BaseActivity {
    @Override
    public final int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public final void initContent() {
        setTitle(getString(R.string.settings));
        setupToolbar();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // This throws NullPointerException if the manager is null; its result is discarded.
        supportFragmentManager.getClass();
        // The fragment is added once; a recreated activity keeps the one its manager restored.
        if (supportFragmentManager.findFragmentById(R.id.settings_container) != null) {
            return;
        }
        // The commit is scheduled, not run at once, so the fragment attaches after initContent
        // returns.
        supportFragmentManager.beginTransaction().replace(R.id.settings_container, new SettingsFragment()).commit();
    }
}
