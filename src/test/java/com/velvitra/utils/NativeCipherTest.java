/*
 * Round-trips a small JSON payload through the app's ciphers, which run through native libraries
 * loaded at runtime. It uses the Cryptography instance methods, the Kotlin extension functions,
 * and the Base64 output of NativeCipherUtils.
 */
package com.velvitra.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.velvitra.android.auth.cryptography.Cryptography;
import com.velvitra.android.auth.cryptography.extensions.CryptographyExtKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** J38: the app's native ciphers, through the native stand-in libraries that the app loads. */
@RunWith(RobolectricTestRunner.class)
public class NativeCipherTest {

    @Test
    public void nativeCiphersRunThroughTheLoadedLibraries() throws Exception {
        byte[] json = "{\"model\":\"x\"}".getBytes(StandardCharsets.UTF_8);
        Cryptography cryptography = new Cryptography();
        // Only the round trip is checked: decrypt of encrypt must give back the same bytes,
        // whatever the encrypted bytes are.
        assertArrayEquals(json, cryptography.decrypt(cryptography.encrypt(json)));
        assertArrayEquals(json, CryptographyExtKt.decrypt(CryptographyExtKt.encrypt(json)));

        String encoded = NativeCipherUtils.encryptToBase64("{\"model\":\"x\"}");
        assertEquals("{\"model\":\"x\"}", new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8));
    }
}
