/*
 * A single callback, run when the user confirms a dialog's action.
 */
package confirm

interface OnConfirmListener {
    fun onConfirm()
}
