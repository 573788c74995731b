package app.ui

/**
 * Receives changes of the shown and active states.
 */
interface StateListener {
    /**
     * Called with the new state value each time it changes.
     */
    fun onShownChanged(isShown: Boolean)
    /**
     * Reports the active state separately from the shown state.
     */
    fun onActiveChanged(isActive: Boolean)
}
