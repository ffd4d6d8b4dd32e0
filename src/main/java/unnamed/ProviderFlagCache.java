/*
 * Caches key/value string pairs read from a content provider, with one shared instance per URI.
 * Each instance registers a content observer when it is created. invalidate drops the cached map,
 * clears ConfigCache and notifies listeners, and the next getValues call reloads under a lock.
 * getValue reads one key from that map. unregisterAll detaches every observer and empties the
 * registry.
 */
package unnamed;

import androidx.collection.ArrayMap;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProviderFlagCache implements ConfigSource {

    private static final String[] projection = {"key", "value"};
    /**
     * Registry keyed by URI. getInstance locks on the class explicitly, and the static
     * synchronized unregisterAll uses the same class lock.
     */
    private static final Map<Uri, ProviderFlagCache> instances = new ArrayMap<>();
    private final ContentResolver resolver;
    private final Uri uri;
    private final Object lock = new Object();
    private final ContentObserver observer = new ContentChangeObserver(this, null);
    private final List<ChangeListener> listeners = new ArrayList<>();
    /**
     * Volatile so getValues can read it without locking; null means the values are not loaded yet
     * or were invalidated.
     */
    private volatile Map<String, String> cachedValues;

    private ProviderFlagCache(final ContentResolver resolver, final Uri uri) {
        Checks.checkNotNull(resolver);
        Checks.checkNotNull(uri);
        this.resolver = resolver;
        this.uri = uri;
        // Registration can throw SecurityException, which getInstance catches.
        this.resolver.registerContentObserver(uri, false, observer);
    }

    public static ProviderFlagCache getInstance(final ContentResolver resolver, final Uri uri) {
        synchronized (ProviderFlagCache.class) {
            ProviderFlagCache instance = instances.get(uri);
            if (instance == null) {
                // A refused registration leaves instance null, so the caller gets null and the
                // next call tries again.
                try {
                    instance = new ProviderFlagCache(resolver, uri);
                    try {
                        instances.put(uri, instance);
                    } catch (SecurityException ex) {
                        // the instance is still returned, just not cached
                    }
                } catch (final SecurityException ex) {
                    // observer registration was refused; no instance is returned
                }
            }
            return instance;
        }
    }

    /**
     * Unregisters the content observer of every {@link ProviderFlagCache} instance and clears the
     * instance map.
     */
    static synchronized void unregisterAll() {
        for (final ProviderFlagCache instance : instances.values()) {
            instance.resolver.unregisterContentObserver(instance.observer);
        }
        instances.clear();
    }

    /**
     * Loads the key/value pairs from the content provider. Returns null if the provider cannot be
     * read.
     */
    private final Map<String, String> loadValues() {
        // The query reads from disk, so disk reads are allowed for this thread, and the previous
        // policy is restored in finally.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        try {
            return CallHelper.call(() -> {
                Cursor cursor = resolver.query(uri, projection, null, null, null);
                if (cursor == null) {
                    return Collections.emptyMap();
                }
                try {
                    int count = cursor.getCount();
                    if (count == 0) {
                        return Collections.emptyMap();
                    }
                    final Map<String, String> values;
                    // Up to 256 rows use the compact ArrayMap. Larger results use a HashMap sized
                    // to the row count with load factor 1, so 300 rows fit without resizing.
                    if (count <= 256) {
                        values = new ArrayMap<>(count);
                    } else {
                        values = new HashMap<>(count, 1f);
                    }
                    while (cursor.moveToNext()) {
                        // Column 0 is the key and column 1 the value, matching the projection; for
                        // a duplicate key, the last row wins.
                        values.put(cursor.getString(0), cursor.getString(1));
                    }
                    return values;
                } finally {
                    cursor.close();
                }
            });
        } catch (final SecurityException | SQLiteException | IllegalStateException e) {
            Log.e(
                    "ConfigurationContentLoader",
                    "PhenotypeFlag unable to load ContentProvider, using default values");
            // Returning null rather than an empty map means getValues stores null, so the failure
            // is not cached and the next call retries the load.
            return null;
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }

    public final void invalidate() {
        synchronized (lock) {
            // Cleared under the same lock that getValues loads under, so a load already in
            // progress finishes before the reset.
            this.cachedValues = null;
            ConfigCache.clear();
        }
        // Listeners are notified on the instance monitor, outside the load lock.
        synchronized (this) {
            for (ChangeListener listener : listeners) listener.onChange();
        }
    }

    public final Map<String, String> getValues() {
        Map<String, String> cachedValues = this.cachedValues;
        // The volatile read avoids locking once values are cached, and the second read inside the
        // lock stops two threads from loading at the same time.
        if (cachedValues == null) {
            synchronized (lock) {
                cachedValues = this.cachedValues;
                if (cachedValues == null) {
                    cachedValues = loadValues();
                    this.cachedValues = cachedValues;
                }
            }
        }
        if (cachedValues != null) {
            return cachedValues;
        }
        // A failed load still gives callers an empty map.
        return Collections.emptyMap();
    }

    @Override
    public final Object getValue(String key) {
        return getValues().get(key);
    }
}
