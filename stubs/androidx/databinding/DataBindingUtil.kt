// Stand-in for the data-binding runtime's DataBindingUtil (not served). Where the generator's
// mapper would pick the binding class for a layout, this finds <CamelCaseLayoutName>Binding in
// the app's binding package and calls its static bind(View).
package androidx.databinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object DataBindingUtil {
    private const val BINDING_PACKAGE = "com.bellenix.xunai.databinding"

    @JvmStatic
    fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T {
        val view = inflater.inflate(layoutId, parent, attachToParent)
        val root = if (attachToParent && parent != null) parent.getChildAt(parent.childCount - 1) else view
        return bind(root, layoutId)
    }

    @JvmStatic
    fun <T : ViewDataBinding> setContentView(activity: Activity, layoutId: Int): T {
        activity.setContentView(layoutId)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        return bind(content.getChildAt(0), layoutId)
    }

    private fun <T : ViewDataBinding> bind(root: View, layoutId: Int): T {
        val name = root.resources.getResourceEntryName(layoutId)
            .split('_').joinToString("") { part -> part.replaceFirstChar { it.uppercase() } }
        val bindingClass = Class.forName("$BINDING_PACKAGE.${name}Binding")
        @Suppress("UNCHECKED_CAST")
        return bindingClass.getMethod("bind", View::class.java).invoke(null, root) as T
    }
}
