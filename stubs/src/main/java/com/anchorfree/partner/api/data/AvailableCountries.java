/* Stand-in for AnchorFree's VPN SDK (not served): the countries with servers. */
package com.anchorfree.partner.api.data;

import java.util.List;

import unnamed.Country;

public class AvailableCountries {
    private List<Country> countries;

    public List<Country> getCountries() {
        return countries;
    }
}
