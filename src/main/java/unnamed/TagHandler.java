/*
 * Subclasses fill the tag table in registerHandlers, which the constructor calls, so their own
 * fields are not yet set when it runs. parseSync then looks for each registered name in braces and
 * replaces every occurrence with what a fresh instance of its source class returns for the bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Replaces the tags of notification texts, written {name}, with their values.
 */
public abstract class TagHandler {
    private final Context context;
    private final Map<String, Class<? extends BundleValueSource>> handlers = new HashMap<>();

    public TagHandler(Context context) {
        this.context = context;
        registerHandlers();
    }

    protected abstract void registerHandlers();

    protected void addHandler(String tag, Class<? extends BundleValueSource> source) {
        handlers.put(tag, source);
    }

    public String parseSync(String text, Bundle data) {
        String parsed = text;
        // HashMap order is unspecified, so no replacement may depend on another tag being replaced
        // first.
        for (Map.Entry<String, Class<? extends BundleValueSource>> handler : handlers.entrySet()) {
            String tag = "{" + handler.getKey() + "}";
            if (parsed.contains(tag)) {
                try {
                    // A new source is made by reflection for every tag found, so each class needs
                    // a public no-argument constructor. If it can't be made, the tag is replaced
                    // with an empty string.
                    parsed = parsed.replace(tag, handler.getValue().newInstance().getValue(context, data));
                } catch (ReflectiveOperationException e) {
                    parsed = parsed.replace(tag, "");
                }
            }
        }
        return parsed;
    }
}
