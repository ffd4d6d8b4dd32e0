/*
 * Stand-in for the Zendesk SDK (not served): the providers of the core SDK.
 */
package zendesk.core;

public final class ProviderStore {
    private final UserProvider userProvider;

    ProviderStore(UserProvider userProvider) {
        this.userProvider = userProvider;
    }

    public UserProvider userProvider() {
        return userProvider;
    }
}
