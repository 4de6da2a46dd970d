package app.util

import android.content.Context
import android.preference.PreferenceManager

/**
 * One-off flags (tips already shown, the user's vendor and doctor groups) in the default
 * preferences.
 */
object PreferenceHelper {
    @JvmStatic
    fun getBooleanPreference(context: Context, key: String, defaultValue: Boolean = false): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue)

    @JvmStatic
    fun setBooleanPreference(context: Context, key: String, value: Boolean) =
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply()
}
