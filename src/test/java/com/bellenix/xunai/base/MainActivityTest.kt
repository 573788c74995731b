/*
 * Robolectric check that the app runs under BaseApplication and that MainActivity shows exactly
 * two tabs, in the expected order. The backend is started before each test so the activity's
 * startup requests get answers.
 */
package com.bellenix.xunai.base

import androidx.viewpager2.widget.ViewPager2
import com.bdlb.dekun.R
import com.bellenix.module_base.BaseApplication
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.TestSupport

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() = TestSupport.startBackend()

    @Test
    fun startsThroughTheApplicationWithHomeAndMeTabs() {
        assertTrue(RuntimeEnvironment.getApplication() is BaseApplication)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.main_pager)
        // Tabs are read only after the pager has an adapter, which the test treats as the point
        // where the tabs exist.
        TestSupport.waitUntil { pager.adapter != null }
        val tabs = activity.findViewById<TabLayout>(R.id.main_tabs)
        assertEquals(listOf("首页", "我的"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }
}
