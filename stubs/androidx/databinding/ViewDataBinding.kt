// Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding:databinding-runtime
// is not served): a binding holds its root view; generated subclasses add views and variables.
package androidx.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

abstract class ViewDataBinding protected constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
