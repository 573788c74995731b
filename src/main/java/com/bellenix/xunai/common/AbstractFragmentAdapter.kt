package com.bellenix.xunai.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of fragments; getFragment finds the one made for a position, if it exists. */
abstract class AbstractFragmentAdapter(
    private val activity: FragmentActivity,
    @Suppress("UNUSED_PARAMETER") level: Int
) : FragmentStateAdapter(activity) {
    // FragmentStateAdapter adds each fragment under the tag "f" + its item id.
    fun getFragment(position: Int): Fragment? =
        activity.supportFragmentManager.findFragmentByTag("f" + getItemId(position))
}
