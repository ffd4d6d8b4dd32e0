/*
 * Stand-in for the Zendesk SDK (not served): a ticket the help desk holds.
 */
package zendesk.support;

/**
 * Pairs an id and requester email with the CreateRequest that supplies its subject and
 * description.
 */
public final class Request {
    private final String id;
    private final CreateRequest request;
    private final String requesterEmail;

    Request(String id, CreateRequest request, String requesterEmail) {
        this.id = id;
        this.request = request;
        this.requesterEmail = requesterEmail;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return request.getSubject();
    }

    public String getDescription() {
        return request.getDescription();
    }

    public String getRequesterEmail() {
        return requesterEmail;
    }

    public CreateRequest getCreateRequest() {
        return request;
    }
}
