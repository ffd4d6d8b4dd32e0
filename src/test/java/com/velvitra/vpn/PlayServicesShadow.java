/*
 * Replaces AdvertisingIdClient under Robolectric so that getAdvertisingIdInfo answers at once with
 * a fixed id and ad tracking not limited, with no wait on Play services.
 */
package com.velvitra.vpn;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

/**
 * The host's Google Play services, which Robolectric lacks: the device's advertising id. Without
 * it every lookup of the app retries for about 18 seconds before it gives up.
 */
@Implements(AdvertisingIdClient.class)
public class PlayServicesShadow {
    /**
     * Generated once when the class loads, so every lookup in the same test JVM sees the same id;
     * it differs from run to run.
     */
    private static final String DEVICE_ADVERTISING_ID = UUID.randomUUID().toString();

    @Implementation
    protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        // The false is the limit-ad-tracking flag, so callers see tracking as allowed.
        return new AdvertisingIdClient.Info(DEVICE_ADVERTISING_ID, false);
    }
}
