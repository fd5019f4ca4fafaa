/*
 * Sets up a two-page pager holding a home page and a tools page, turns swiping off and puts a
 * selection listener on the bottom navigation. While the stored privacy flag is unset, it posts a
 * deferred task to run half a second later. The options menu tints its icons, and its settings
 * item opens the settings screen. The pager and navigation views are fetched lazily on first use.
 */
package com.belvetro.imagetojpg

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.belvetro.imagetojpg.ui.settings.SettingsActivity
import tasks.ActionRunnable as DeferredTask
import app.actions.ActionsHelper as ActivityHelper
import app.appinfo.PrefsUtils
import app.permission.HomeFragment
import app.permission.ActionListFragment as ToolsFragment
import app.preview.CallbackAdapter
import app.preview.FragmentListPagerAdapter
import views.MainViewFinder

class MainActivity : BaseActivity() {
    val activityHelper = ActivityHelper(this)
    // The pages read the picker helper under this name.
    val navigationState: ActivityHelper
        get() = activityHelper
    /**
     * Resolved on the first read of value and cached for every later read.
     */
    val viewPagerLazy = lazy(MainViewFinder(this, 1))
    val bottomNavLazy = lazy(MainViewFinder(this, 0))

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initContent() {
        window.navigationBarColor = ContextCompat.getColor(this, R.color.navigationBarColor)
        val fragments = ArrayList<Fragment>()
        fragments.add(HomeFragment())
        fragments.add(ToolsFragment())
        // With user input off, only code can change the current page.
        getViewPager().isUserInputEnabled = false
        getViewPager().adapter = FragmentListPagerAdapter(1, this, fragments)
        (bottomNavLazy.value as BottomNavigationView).setOnItemSelectedListener(CallbackAdapter(this))
        val sharedPref: SharedPreferences = getSharedPreferences(PrefsUtils.getPrefsName(this), Context.MODE_PRIVATE)
        // An absent flag reads as false, so a fresh install also schedules the task.
        if (!sharedPref.getBoolean("privacy_agree", false)) {
            // Handler() binds to the looper of the current thread, here the one running
            // initContent, and runs the task after 500 ms.
            Handler().postDelayed(DeferredTask(15, this), 500L)
        }
    }

    fun getViewPager(): ViewPager2 {
        return this.viewPagerLazy.value as ViewPager2
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        val iconColor: Int = ContextCompat.getColor(this, R.color.iconColor)
        val count: Int = menu.size()
        for (i in 0 until count) {
            val icon: Drawable? = menu.getItem(i).icon
            // Items without an icon are skipped, since setTint needs a drawable.
            if (icon != null) {
                DrawableCompat.setTint(icon, iconColor)
            }
        }
        // Returning true lets the inflated menu be displayed.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_settings) {
            // Every item other than settings goes to the default handling.
            return super.onOptionsItemSelected(item)
        }
        startActivity(Intent(this, SettingsActivity::class.java))
        return true
    }

    companion object {
        const val startIndex = 0
    }
}
