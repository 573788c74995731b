/*
 * Wraps the app_prefs SharedPreferences with a single pending editor. putBoolean writes to that
 * editor, getBoolean reads only committed values, and save applies the editor and then discards
 * it.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's preferences. Puts are kept until save().
 */
class SpUtil private constructor(private val sp: SharedPreferences) {
    private var editor: SharedPreferences.Editor? = null

    fun getBoolean(key: String, def: Boolean): Boolean = sp.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) {
        val e = editor ?: sp.edit()
        editor = e
        e.putBoolean(key, value)
    }

    fun save() {
        editor?.apply()
        editor = null
    }

    companion object {
        /**
         * Each call makes a new SpUtil, so save only applies puts made on that same instance.
         */
        @JvmStatic
        fun getInstance(context: Context): SpUtil =
            SpUtil(context.applicationContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE))
    }
}
