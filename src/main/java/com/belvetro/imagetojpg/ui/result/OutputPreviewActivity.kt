/*
 * Builds a history screen with three tabs (image, GIF and PDF), each a preview page that gets its
 * key under "_data". All pages stay alive in a pager tied to the tab bar, and a refresh task
 * starts in the lifecycle scope once the pager has laid out. loadOutputs hands a fresh list and
 * the content resolver to a media loader on the IO dispatcher and returns that list.
 * filterByFormat picks items from list by MIME type for a given key.
 */
package com.belvetro.imagetojpg.ui.result

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belvetro.imagetojpg.R
import model.ImageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.preview.CallbackAdapter
import app.preview.FragmentListPagerAdapter
import app.preview.OutputViewFinder
import app.preview.PreviewFragment
import app.preview.RefreshPreviewsTask
import android.net.Uri
import app.preview.MediaLoadContinuation
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.Field

class OutputPreviewActivity : BaseActivity() {
    val tabLayoutLazy = lazy(OutputViewFinder(this, 0))
    val viewPagerLazy = lazy(OutputViewFinder(this, 1))
    val list = ArrayList<ImageItem>()
    val mediaList = ArrayList<ImageItem>()
    @JvmField val selectedItems = ArrayList<Uri>()
    val fragmentList = ArrayList<Fragment>()

    suspend fun loadOutputs(): ArrayList<ImageItem> {
        val resolver = contentResolver
        val outputs = ArrayList<ImageItem>()
        withContext(Dispatchers.IO) {
            // The list handed to the loader is the one returned, so the result holds whatever the
            // loader added to it.
            MediaLoadContinuation(resolver, outputs, this@OutputPreviewActivity, null).invokeSuspend(Unit)
        }
        return outputs
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_toolbar_1
    }

    override fun initContent() {
        setupToolbar()
        setTitle(getString(R.string.title_history))
        val tabs = ArrayList<Pair<String, String>>()
        val string = getString(R.string.fragment_filter_title_images)
        // Each pair is a key handed to its page plus a label; only the images label comes from
        // resources.
        tabs.add(Pair("image", string))
        tabs.add(Pair("gif", "GIF"))
        tabs.add(Pair("pdf", "PDF"))
        for (t in tabs) {
            val data = t.first
            val arguments = Bundle()
            arguments.putString("_data", data)
            val previewFragment = PreviewFragment()
            previewFragment.setArguments(arguments)
            this.fragmentList.add(previewFragment)
        }

        // Scale the touch slop of the pager's inner RecyclerView by the number of tabs
        val pager = getViewPager()
        val size = tabs.size
        val recyclerViewField: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(pager) as RecyclerView
        val touchSlopField: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        // With three tabs a slop of 8 px becomes 24 px, so a drag must travel that far before the
        // pager claims it; if either private field is renamed, getDeclaredField throws
        // NoSuchFieldException.
        val touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, touchSlop * size)

        // The limit equals the page count, so once created no page is dropped while switching
        // tabs.
        getViewPager().setOffscreenPageLimit(this.fragmentList.size)
        getViewPager().setAdapter(FragmentListPagerAdapter(0, this, this.fragmentList))

        TabLayoutMediator(tabLayoutLazy.value as TabLayout, getViewPager(), CallbackAdapter(tabs)).attach()

        // The tabs' fragments are attached at the pager's first layout, so the refresh starts after it.
        getViewPager().post { lifecycleScope.launch(block = RefreshPreviewsTask(this, null) as suspend CoroutineScope.() -> Unit) }
    }

    fun filterByFormat(format: String?): ArrayList<ImageItem> {
        val result = ArrayList<ImageItem>()
        for (item in list) {
            // With "gif", only items whose type is exactly image/gif are kept.
            if ("gif".equals(format)) {
                if (!item.mimeType.equals("image/gif")) {
                    continue
                }
            } else {
                // Any key other than "image" or "gif", such as "pdf" or null, matches no item
                // here; with "image", GIFs are left out.
                if (!"image".equals(format) || item.mimeType.equals("image/gif")) {
                    continue
                }
                // So image/png is kept for "image" while video/mp4 is not.
                if (!item.mimeType.startsWith("image/")) {
                    continue
                }
            }
            result.add(item)
        }
        return result
    }

    fun getViewPager(): ViewPager2 {
        return viewPagerLazy.value as ViewPager2
    }

    companion object {
        const val startIndex = 0
    }
}
