package app.util.locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Keeps the app in Persian whatever the device language: setLocale returns the context with the
 * Persian locale (and so right-to-left layout) in its configuration. The default locale, by which
 * numbers and dates are formatted, is left alone.
 */
class LocaleManager(private val context: Context?) {

    fun setLocale(base: Context?): Context? {
        val target = base ?: context ?: return null
        val locale = Locale(LANGUAGE)
        val configuration = Configuration(target.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return target.createConfigurationContext(configuration)
    }

    companion object {
        const val LANGUAGE = "fa"
    }
}
