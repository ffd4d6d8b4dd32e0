/* Stand-in for AnchorFree's VPN SDK (not served): the login method. */
package com.anchorfree.partner.api.auth;

public class AuthMethods {
    private AuthMethods() {
    }

    public static AuthMethods anonymous() {
        return new AuthMethods();
    }
}
