/*
 * Stand-in for the Zendesk SDK (not served): a new ticket as the app fills it in.
 */
package zendesk.support;

import java.util.List;

/**
 * Holds a new ticket's form id, subject, description, custom fields and tags, each set and read
 * directly.
 */
public class CreateRequest {
    private Long ticketFormId;
    private String subject;
    private String description;
    private List<CustomField> customFields;
    private List<String> tags;

    public Long getTicketFormId() {
        return ticketFormId;
    }

    public void setTicketFormId(Long ticketFormId) {
        this.ticketFormId = ticketFormId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
