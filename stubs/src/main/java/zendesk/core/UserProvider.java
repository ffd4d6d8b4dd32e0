/*
 * Stand-in for the Zendesk SDK (not served): stores the fields of the current user and answers
 * with the fields the user then has.
 */
package zendesk.core;

import com.zendesk.service.ZendeskCallback;

import java.util.HashMap;
import java.util.Map;

public final class UserProvider {
    private final Zendesk zendesk;
    private final Map<String, String> userFields = new HashMap<>();

    UserProvider(Zendesk zendesk) {
        this.zendesk = zendesk;
    }

    public void setUserFields(Map<String, String> fields, ZendeskCallback<Map<String, String>> callback) {
        if (zendesk.getIdentity() == null) {
            zendesk.answerError(callback, "No identity set");
            return;
        }
        Map<String, String> result;
        synchronized (userFields) {
            userFields.putAll(fields);
            result = new HashMap<>(userFields);
        }
        zendesk.answer(callback, result);
    }
}
