/*
 * Declares adding, removing and clearing lifecycle observers, with an add flag whose effect is
 * left to implementations.
 */
package app.ui

import com.bellenix.xunai.base.LifecyclePlusObserver

/**
 * Registry for lifecycle observers.
 */
interface ObserverRegistry {
    fun addObserver(observer: LifecyclePlusObserver, isNotifyNow: Boolean)

    fun removeObserver(observer: LifecyclePlusObserver)

    fun clearObservers()
}
