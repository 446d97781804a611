package com.talvonix.talvonix.utils

import android.content.Context
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import java.util.Locale

/**
 * Keeps the chosen app language ("en" or "th") in the default preferences and applies it to a
 * context's resources. App calls setLocale from attachBaseContext, and so does every BaseActivity.
 */
class LocaleManager(context: Context) {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    val language: String
        get() = prefs.getString(LANGUAGE_KEY, "en") ?: "en"

    fun setLocale(context: Context): Context = updateResources(context, language)

    fun setNewLocale(context: Context, language: String): Context {
        prefs.edit().putString(LANGUAGE_KEY, language).commit()
        // The application's own resources (App.instance.getString) follow the new language too.
        updateResources(context.applicationContext, language)
        return updateResources(context, language)
    }

    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
        return context.createConfigurationContext(config)
    }

    companion object {
        private const val LANGUAGE_KEY = "language"
    }
}
