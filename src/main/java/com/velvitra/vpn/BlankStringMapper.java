/*
 * Maps every input, including null, to an empty string.
 */
package com.velvitra.vpn;

import unnamed.StringTransformer;

public class BlankStringMapper implements StringTransformer {

    @Override
    public String transform(String input) {
        return "";
    }

}
