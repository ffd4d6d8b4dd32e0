/*
 * Wraps the list of links found for one event and returns that same list to callers.
 */
package unnamed;

import java.util.List;

/**
 * The links an accessibility event showed on screen.
 */
public class EventResult {
    private final List<String> urls;

    public EventResult(List<String> urls) {
        this.urls = urls;
    }

    public List<String> getUrls() {
        return urls;
    }
}
