/*
 * Maps the device's default locale to one of a fixed set of language codes, with English as the
 * fallback.
 */
package com.velvitra.utils

import java.util.Locale

class LocaleUtils {
    companion object {
        @JvmStatic
        fun isPortuguese(): Boolean {
            return getSupportedLanguage() == "pt"
        }

        val country: String
            get() = Locale.getDefault().country.uppercase(Locale.US)
        val language: String
            get() = Locale.getDefault().language.uppercase(Locale.US)

        fun getSupportedLanguage(): String {
            val languageList = arrayOf("pt", "en", "es")
            val currentLanguage = "${language}_$country"
            for (language in languageList) {
                // The loop variable shadows the property, so this.language is the locale's
                // language; a pt-BR default gives "PT", which matches "pt" ignoring case, while
                // fr-FR falls through to "en".
                if (this.language.equals(language, ignoreCase = true) || currentLanguage.equals(language, ignoreCase = true)) {
                    return language
                }
            }
            return "en"
        }
    }
}
