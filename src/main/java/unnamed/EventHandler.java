/*
 * Collects web addresses, found with the platform's WEB_URL pattern, first from an event's text
 * and then from the whole node tree under its source. Duplicates are dropped, and the order in
 * which links were first seen is kept.
 */
package unnamed;

import android.util.Patterns;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Finds the links in the texts of an accessibility event and of the window it came from.
 */
public class EventHandler {

    public EventResult handle(AccessibilityEvent event) {
        List<String> urls = new ArrayList<>();
        for (CharSequence text : event.getText()) {
            addUrls(text, urls);
        }
        AccessibilityNodeInfo source = event.getSource();
        if (source != null) {
            addUrls(source, urls);
        }
        return new EventResult(urls);
    }

    /**
     * Depth first: a node's own text comes before its children's, and null children are skipped.
     */
    private void addUrls(AccessibilityNodeInfo node, List<String> urls) {
        addUrls(node.getText(), urls);
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            if (child != null) {
                addUrls(child, urls);
            }
        }
    }

    private void addUrls(CharSequence text, List<String> urls) {
        if (text == null) {
            return;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            String url = matcher.group();
            // The list lookup is linear, so checking n links takes quadratic time, but the
            // first-seen order is preserved.
            if (!urls.contains(url)) {
                urls.add(url);
            }
        }
    }
}
