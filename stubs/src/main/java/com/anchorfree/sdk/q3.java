/*
 * Stand-in for AnchorFree's VPN SDK (not served): the partner backend. It keeps the anonymous user,
 * the purchases registered for it, the countries with servers and the traffic the user has used
 * against the free limit. Answers arrive on the main thread.
 */
package com.anchorfree.sdk;

import com.anchorfree.partner.api.auth.AuthMethods;
import com.anchorfree.partner.api.data.AvailableCountries;
import com.anchorfree.vpnsdk.callbacks.BackendCallback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import unnamed.RemainingTraffic;
import unnamed.User;

public class q3 {
    /** Countries with servers; the backend offers more than any one app shows. */
    private static final String[] SERVER_COUNTRIES = {"us", "de", "gb", "fr", "nl", "jp", "sg", "ca", "br", "za"};

    private final Gson gson = new Gson();
    private long nextSubscriberId = 1000;
    private JsonObject subscriber;
    private String accessToken;
    /** Bytes used in sessions that have ended. */
    private long usedBytes;
    /**
     * The free limit comes from this system property, unlike the SDK, where the partner backend
     * sets it.
     */
    private long trafficLimit = Long.getLong("vpn.standin.traffic.limit", 52428800L);
    private long trafficStart = System.currentTimeMillis();

    /** Is logged in. */
    public boolean b() {
        return subscriber != null;
    }

    /** Login. */
    public void a(AuthMethods method, BackendCallback<User> callback) {
        // Ignores the auth method and contacts no server: every login makes a new subscriber with
        // no purchases, unlike the SDK, whose login goes to the partner backend.
        subscriber = new JsonObject();
        subscriber.addProperty("id", nextSubscriberId++);
        subscriber.add("purchases", new JsonArray());
        accessToken = Long.toHexString(Double.doubleToLongBits(Math.random()));
        UnifiedSDK.post(() -> callback.onSuccess(user()));
    }

    public void logout(CompletableCallback callback) {
        subscriber = null;
        accessToken = null;
        if (callback != null) {
            UnifiedSDK.post(callback::complete);
        }
    }

    /** Countries. */
    public void d(BackendCallback<AvailableCountries> callback) {
        if (!ensureLoggedIn(callback)) {
            return;
        }
        JsonArray countries = new JsonArray();
        for (String code : SERVER_COUNTRIES) {
            JsonObject country = new JsonObject();
            country.addProperty("country", code);
            country.addProperty("servers", 1);
            countries.add(country);
        }
        JsonObject body = new JsonObject();
        body.add("countries", countries);
        AvailableCountries result = gson.fromJson(body, AvailableCountries.class);
        UnifiedSDK.post(() -> callback.onSuccess(result));
    }

    /** Current user. */
    public void b(BackendCallback<User> callback) {
        if (ensureLoggedIn(callback)) {
            User user = user();
            UnifiedSDK.post(() -> callback.onSuccess(user));
        }
    }

    /** Remaining traffic. */
    public void f(BackendCallback<RemainingTraffic> callback) {
        if (!ensureLoggedIn(callback)) {
            return;
        }
        JsonObject body = new JsonObject();
        if (isPremium()) {
            body.addProperty("type", "UNLIMITED");
        } else {
            long used = getUsedBytes();
            body.addProperty("type", "TRAFFIC");
            body.addProperty("traffic_start", trafficStart);
            body.addProperty("traffic_limit", trafficLimit);
            body.addProperty("traffic_used", used);
            body.addProperty("traffic_remaining", Math.max(trafficLimit - used, 0));
        }
        RemainingTraffic traffic = gson.fromJson(body, RemainingTraffic.class);
        UnifiedSDK.post(() -> callback.onSuccess(traffic));
    }

    /** Purchase: registers a store purchase token for the user. */
    public void a(String token, CompletableCallback callback) {
        if (subscriber == null || token == null || token.isEmpty()) {
            UnifiedSDK.post(() -> callback.error(VpnException.genericException("Invalid purchase")));
            return;
        }
        // Any non-empty token makes the user premium at once, with nothing sent anywhere, unlike
        // the SDK, which sends the purchase to the partner backend.
        JsonArray purchases = subscriber.getAsJsonArray("purchases");
        JsonObject purchase = new JsonObject();
        purchase.addProperty("id", purchases.size() + 1);
        purchase.addProperty("token", token);
        purchases.add(purchase);
        UnifiedSDK.post(callback::complete);
    }

    boolean isPremium() {
        return subscriber != null && subscriber.getAsJsonArray("purchases").size() > 0;
    }

    boolean isTrafficLimitReached() {
        return !isPremium() && getUsedBytes() >= trafficLimit;
    }

    void endSession(long sessionBytes) {
        usedBytes += sessionBytes;
    }

    private long getUsedBytes() {
        VPN vpn = UnifiedSDK.getInstance().getVPN();
        return usedBytes + vpn.getSessionBytes();
    }

    private User user() {
        JsonObject body = new JsonObject();
        body.add("subscriber", subscriber.deepCopy());
        body.addProperty("access_token", accessToken);
        return gson.fromJson(body, User.class);
    }

    private boolean ensureLoggedIn(BackendCallback<?> callback) {
        if (subscriber == null) {
            UnifiedSDK.post(() -> callback.onFailure(VpnException.genericException("Not logged in")));
            return false;
        }
        return true;
    }
}
