/* Stand-in for AnchorFree's VPN SDK (not served): what a VPN session is started with. */
package com.anchorfree.sdk;

import com.anchorfree.vpnsdk.vpnservice.credentials.AppPolicy;

public class SessionConfig {
    private final String virtualLocation;
    private final AppPolicy policy;
    private final String reason;

    private SessionConfig(Builder builder) {
        virtualLocation = builder.virtualLocation;
        policy = builder.policy;
        reason = builder.reason;
    }

    /** The server country code; empty picks the optimal server. */
    public String getVirtualLocation() {
        return virtualLocation;
    }

    public String getReason() {
        return reason;
    }

    public static class Builder {
        private String virtualLocation = "";
        private AppPolicy policy = AppPolicy.forAll();
        private String reason = "";

        public Builder withVirtualLocation(String virtualLocation) {
            this.virtualLocation = virtualLocation;
            return this;
        }

        public Builder withPolicy(AppPolicy policy) {
            this.policy = policy;
            return this;
        }

        public Builder withReason(String reason) {
            this.reason = reason;
            return this;
        }

        public SessionConfig build() {
            return new SessionConfig(this);
        }
    }
}
