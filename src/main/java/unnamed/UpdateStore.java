/*
 * Collects file names and server times in memory during an update run. save then replaces the
 * whole update_store preferences with them and empties the map.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The files the last update run asked for, with their server times.
 */
public class UpdateStore {
    private static UpdateStore instance;

    private final Map<String, Long> files = new HashMap<>();

    public static synchronized UpdateStore getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateStore();
        }
        return instance;
    }

    void put(String name, long timestamp) {
        files.put(name, timestamp);
    }

    public void save(Context context) {
        // clear() drops the entries of earlier runs first, so after save only this run's files
        // remain.
        SharedPreferences.Editor editor = context.getSharedPreferences("update_store", Context.MODE_PRIVATE).edit().clear();
        for (Map.Entry<String, Long> file : files.entrySet()) {
            editor.putLong(file.getKey(), file.getValue());
        }
        editor.apply();
        // The map is emptied at once, while apply writes to disk in the background.
        files.clear();
    }
}
