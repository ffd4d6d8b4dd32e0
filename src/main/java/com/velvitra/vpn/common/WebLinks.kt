/*
 * Maps each outbound link to one of three URL variants, chosen from the device's default locale
 * each time a URL is asked for. This lets the same enum constant open a Portuguese, Spanish or
 * default page. Only getLocalizedUrl does the choosing; the constants themselves just hold fixed
 * strings.
 */
package com.velvitra.vpn.common

import android.annotation.SuppressLint
import java.util.Locale

/**
 * The constructor order is Brazilian, then default, then Spanish. For FACEBOOK the Spanish slot
 * repeats the default page, and FACEBOOK_APP uses one value for all three.
 */
enum class WebLinks(private val brUrl: String, private val defaultUrl: String, private val spanishUrl: String) {
    FACEBOOK(
        brUrl = "https://m.facebook.com/exampleapp.pt",
        defaultUrl = "https://m.facebook.com/exampleapp.en",
        spanishUrl = "https://m.facebook.com/exampleapp.en"
    ),
    FACEBOOK_APP(
        brUrl = "fb://page/100000000000001",
        defaultUrl = "fb://page/100000000000001",
        spanishUrl = "fb://page/100000000000001"
    ),
    LGPD(
        brUrl = "https://www.vendor.example/pt-br/do-not-sell-my-personal-information/?utm_source=exampleapp-vpn-android&utm_medium=about",
        defaultUrl = "https://www.vendor.example/do-not-sell-my-personal-information/?utm_source=exampleapp-vpn-android&utm_medium=about",
        spanishUrl = "https://www.vendor.example/do-not-sell-my-personal-information/?utm_source=exampleapp-vpn-android&utm_medium=about"
    ),
    LICENSE(
        brUrl = "https://www.vendor.example/pt-br/contrato-de-licenca/?utm_source=exampleapp-vpn-android&utm_medium=about",
        defaultUrl = "https://www.vendor.example/license-agreement/?utm_source=exampleapp-vpn-android&utm_medium=about",
        spanishUrl = "https://www.vendor.example/es/contrato-de-licencia/?utm_source=exampleapp-vpn-android&utm_medium=about"
    ),
    PRIVACY_POLICY(
        brUrl = "https://www.vendor.example/pt-br/politica-de-privacidade/?utm_source=exampleapp-vpn-android&utm_medium=about",
        defaultUrl = "https://www.vendor.example/privacy-policy/?utm_source=exampleapp-vpn-android&utm_medium=about",
        spanishUrl = "https://www.vendor.example/es/politica-de-privacidad/?utm_source=exampleapp-vpn-android&utm_medium=about"
    ),
    SITE(
        brUrl = "https://www.vendor.example/pt-br/?utm_source=exampleapp-vpn-android&utm_medium=about",
        defaultUrl = "https://www.vendor.example/?utm_source=exampleapp-vpn-android&utm_medium=about",
        spanishUrl = "https://www.vendor.example/es/?utm_source=exampleapp-vpn-android&utm_medium=about"
    )
    ;

    /**
     * Compares the upper-cased language code of the default locale, not its country. So pt_PT and
     * pt_BR both give "PT" and get brUrl, es_ES and es_MX give "ES" and get spanishUrl, and en_US
     * falls through to defaultUrl. The locale is read on every call, so a change of default locale
     * affects the next lookup.
     */
    @SuppressLint("DefaultLocale")
    fun getLocalizedUrl() =
        when (Locale.getDefault().language.uppercase(Locale.getDefault())) {
            "PT", "BR" -> brUrl
            "ES", "MX" -> spanishUrl
            else -> defaultUrl
        }
}
