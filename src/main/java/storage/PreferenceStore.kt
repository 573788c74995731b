/*
 * A facade over SpUtil. Puts wait for apply on the same instance, because getInstance creates a
 * fresh SpUtil on every call.
 */
package storage

import android.content.Context
import prefs.SpUtil

class PreferenceStore private constructor(private val sp: SpUtil) {
    fun getBoolean(key: String, def: Boolean): Boolean = sp.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) = sp.putBoolean(key, value)

    fun apply() = sp.save()

    companion object {
        @JvmStatic
        fun getInstance(context: Context): PreferenceStore = PreferenceStore(SpUtil.getInstance(context))
    }
}
