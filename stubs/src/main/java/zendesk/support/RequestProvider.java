/*
 * Stand-in for the Zendesk SDK (not served): files tickets. Each ticket it is given is kept, with
 * a new id, for the user of the current identity, and the answer is the ticket as filed.
 */
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;

public final class RequestProvider {
    private final List<Request> requests = new ArrayList<>();

    public void createRequest(CreateRequest request, ZendeskCallback<Request> callback) {
        Identity identity = Zendesk.INSTANCE.getIdentity();
        // Unlike the SDK, a JWT identity is refused here too.
        if (!(identity instanceof AnonymousIdentity)) {
            Zendesk.INSTANCE.answerError(callback, "No identity set");
            return;
        }
        if (request.getDescription() == null || request.getDescription().trim().isEmpty()) {
            Zendesk.INSTANCE.answerError(callback, "Description: cannot be blank");
            return;
        }
        Request filed;
        synchronized (requests) {
            // Ids are counted from 1 in memory, not given by the server.
            filed = new Request(String.valueOf(requests.size() + 1), request,
                    ((AnonymousIdentity) identity).getEmail());
            requests.add(filed);
        }
        Zendesk.INSTANCE.answer(callback, filed);
    }

    public List<Request> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }
}
