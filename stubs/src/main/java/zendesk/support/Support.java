/*
 * Stand-in for the Zendesk SDK (not served): the support singleton. It gives its providers only
 * while the core SDK it was set up with is set up.
 */
package zendesk.support;

import zendesk.core.Zendesk;

public final class Support {
    public static final Support INSTANCE = new Support();

    private Zendesk zendesk;
    private final ProviderStore providerStore = new ProviderStore(new RequestProvider());

    private Support() {
    }

    public void init(Zendesk zendesk) {
        this.zendesk = zendesk;
    }

    public ProviderStore provider() {
        return zendesk != null && zendesk.isInitialized() ? providerStore : null;
    }

    public static final class ProviderStore {
        private final RequestProvider requestProvider;

        ProviderStore(RequestProvider requestProvider) {
            this.requestProvider = requestProvider;
        }

        public RequestProvider requestProvider() {
            return requestProvider;
        }
    }
}
