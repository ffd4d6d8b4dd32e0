/*
 * Stand-in for the Zendesk SDK (not served): the core singleton. It holds the help-desk address
 * and the identity, and gives no providers until it is set up with a web address, an app id and
 * a client id. Answers come on the main thread, as the SDK's do.
 */
package zendesk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

public final class Zendesk {
    public static final Zendesk INSTANCE = new Zendesk();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile ProviderStore providerStore;
    private volatile Identity identity;

    private Zendesk() {
    }

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        boolean valid = zendeskUrl != null && zendeskUrl.startsWith("https://")
                && applicationId != null && !applicationId.isEmpty()
                && oauthClientId != null && !oauthClientId.isEmpty();
        providerStore = valid ? new ProviderStore(new UserProvider(this)) : null;
    }

    public boolean isInitialized() {
        return providerStore != null;
    }

    public ProviderStore provider() {
        return providerStore;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }

    public <T> void answer(final ZendeskCallback<T> callback, final T result) {
        if (callback != null) {
            mainHandler.post(() -> callback.onSuccess(result));
        }
    }

    public void answerError(final ZendeskCallback<?> callback, final String reason) {
        if (callback != null) {
            final ErrorResponse error = () -> reason;
            mainHandler.post(() -> callback.onError(error));
        }
    }
}
