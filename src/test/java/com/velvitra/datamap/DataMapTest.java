/*
 * Exercises DataMap's static helpers with the app context under Robolectric. The helpers store
 * values through the DataEntry content provider. The tests cover overwrite and removal return
 * values, change notices delivered to an open cursor, and expiry driven by a lifetime argument.
 */
package com.velvitra.datamap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velvitra.datamap.provider.DataEntry;
import com.velvitra.datamap.provider.DataMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J31: values kept through the DataMap provider, with their expiry time. */
@RunWith(RobolectricTestRunner.class)
public class DataMapTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void putGetAndRemove() {
        assertTrue(DataMap.putString(context, "name", "first"));
        // put returns true for an overwrite as well as for a new key, and the later value wins.
        assertTrue(DataMap.putString(context, "name", "second"));
        assertEquals("second", DataMap.getString(context, "name"));
        assertTrue(DataMap.putBoolean(context, "flag", true));
        assertEquals(Boolean.TRUE, DataMap.getBoolean(context, "flag", false));

        assertTrue(DataMap.remove(context, "name"));
        assertNull(DataMap.getString(context, "name"));
        // A second remove of the same key returns false because nothing is left to remove.
        assertFalse(DataMap.remove(context, "name"));
        assertEquals("fallback", DataMap.getString(context, "name", "fallback"));
    }

    @Test
    public void aHeldCursorIsToldOfEachChange() {
        // A one-element array lets the anonymous observer increment the count.
        int[] changes = new int[1];
        // The cursor covers the whole DataEntry URI, so a change to any key should reach its
        // observer.
        try (android.database.Cursor cursor = context.getContentResolver().query(DataEntry.getUri(context), null, null, null, null)) {
            cursor.registerContentObserver(new android.database.ContentObserver(null) {
                @Override
                public void onChange(boolean selfChange) {
                    changes[0]++;
                }
            });
            DataMap.putString(context, "name", "first");
            // Runs anything posted to the main looper before the count is read.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertTrue(changes[0] > 0);
            // Reset so the remove is shown to send its own notice.
            changes[0] = 0;
            DataMap.remove(context, "name");
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertTrue(changes[0] > 0);
        }
    }

    @Test
    public void expiredValuesAreGone() throws InterruptedException {
        // The last argument works as a lifetime in milliseconds here: 1 ms has run out by the end
        // of the 20 ms sleep, and 60000 ms has not.
        DataMap.putString(context, "old", "value", 1L);
        DataMap.putString(context, "fresh", "value", 60_000L);
        Thread.sleep(20);
        assertNull(DataMap.getString(context, "old"));
        assertEquals("value", DataMap.getString(context, "fresh"));
    }
}
