/*
 * A self-inflating view that shows the name of the selected VPN country, refreshed only when its
 * host calls onResume.
 */
package com.velvitra.vpn.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.velvitra.vpn.R
import unnamed.BillingManager
import unnamed.VpnController
import unnamed.IsOptimalKt.isOptimal
import java.util.Locale

class VpnCountryInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        // Attaching to this view is what makes country_name reachable through findViewById in
        // onResume.
        LayoutInflater.from(context).inflate(R.layout.vpn_country_info, this, true)
    }

    fun onResume() {
        var selectedCountry = VpnController.getInstance().selectedCountry
        // Shows the default_country text when the selection counts as optimal or the VPN is not
        // purchased. Otherwise the country code is upper-cased and turned into a display name in
        // the device language, so "de" becomes "DE" and shows "Germany" on an English device.
        if (isOptimal(selectedCountry) || !BillingManager.getInstance().isVpnPurchased) {
            findViewById<TextView>(R.id.country_name)!!.setText(R.string.default_country)
        } else findViewById<TextView>(R.id.country_name)!!.text =
            Locale("", selectedCountry.country.uppercase(Locale.US)).displayCountry
    }
}
