/*
 * Outcome of ImClient's LiveData operations; Success is the only state, and it is posted on
 * completion.
 */
package imdata

sealed class OperationState {
    object Success : OperationState()
}
